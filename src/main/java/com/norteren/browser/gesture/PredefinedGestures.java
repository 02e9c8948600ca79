/*
 * Static table of the built-in gesture keys and the string resources that give them readable
 * names. Membership in the map decides whether a gesture counts as predefined, while the array
 * fixes the order in which the list screen appends them.
 */
package com.norteren.browser.gesture;

import android.content.Context;

import java.util.HashMap;

import com.norteren.browser.R;

public final class PredefinedGestures {

	private static String[] predefinedNames;
	private static HashMap resourceIds;
	static {
		// Holds the same nine keys as the map below, in display order.
		predefinedNames = new String[] {
				"http://m.weibo.cn",
				"Forward",
				"Backward",
				"Top",
				"Bottom",
				"Refresh",
				"Stop",
				"Close",
				"NewTab"
		};
		HashMap h = new HashMap();
		h.put("Close", Integer.valueOf(R.string.gesture_action_close));
		h.put("Refresh", Integer.valueOf(R.string.gesture_action_refresh));
		h.put("Forward", Integer.valueOf(R.string.gesture_action_forward));
		h.put("Backward", Integer.valueOf(R.string.gesture_action_backward));
		h.put("NewTab", Integer.valueOf(R.string.gesture_action_newtab));
		h.put("Top", Integer.valueOf(R.string.gesture_action_top));
		h.put("Bottom", Integer.valueOf(R.string.gesture_action_bottom));
		h.put("Stop", Integer.valueOf(R.string.gesture_action_stop));
		h.put("http://m.weibo.cn", Integer.valueOf(R.string.gesture_action_weibo));
		resourceIds = h;
	}

	/**
	 * Null or empty keys become "", predefined keys are replaced by their localized string, and
	 * any other key, such as a user URL, comes back unchanged.
	 */
	public static String resolveName(Context context, String gestureKey) {
		if (gestureKey == null || gestureKey.length() == 0) {
			gestureKey = "";
		} else if (resourceIds.containsKey(gestureKey)) {
			gestureKey = context.getString(((Integer) resourceIds.get(gestureKey)).intValue());
		}
		return gestureKey;
	}

	public static boolean isPredefined(String name) {
		return resourceIds.containsKey(name);
	}

	public static String[] getPredefinedNames() {
		return predefinedNames;
	}
}
