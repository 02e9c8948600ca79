package com.norteren.browser.gesture;

import android.content.Context;

import java.util.HashMap;

/**
 * predefinedNames fixes the order in which predefined entries are listed. resourceIds supplies
 * their display strings and alone decides isPredefined.
 */
public final class PredefinedGestures {

	private static String[] predefinedNames;
	private static HashMap resourceIds;
	static {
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
		// Every name in predefinedNames has an entry here; adding a name to one table needs the
		// other too.
		HashMap h = new HashMap();
		h.put("Close", Integer.valueOf(2131361979));
		h.put("Refresh", Integer.valueOf(2131361980));
		h.put("Forward", Integer.valueOf(2131361981));
		h.put("Backward", Integer.valueOf(2131361982));
		h.put("NewTab", Integer.valueOf(2131361983));
		h.put("Top", Integer.valueOf(2131361984));
		h.put("Bottom", Integer.valueOf(2131361985));
		h.put("Stop", Integer.valueOf(2131361986));
		h.put("http://m.weibo.cn", Integer.valueOf(2131361992));
		resourceIds = h;
	}

	/**
	 * A null or empty key yields "". A predefined key yields its resource string. Any other key,
	 * such as a user URL, is returned unchanged.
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
