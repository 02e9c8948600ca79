package com.norteren.browser.gesture;

import java.util.Comparator;

/**
 * Orders by raw name with String.compareTo, so the order is case-sensitive and ignores display
 * names.
 */
final class GestureNameComparator implements Comparator {
	final GestureSettingActivity activity;

	GestureNameComparator(GestureSettingActivity _activity) {
		activity = _activity;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		NamedGesture g1 = (NamedGesture) obj;
		NamedGesture g2 = (NamedGesture) obj1;
		return g1.getKey().compareTo(g2.getKey());
	}

}
