/*
 * Mutable pair of a gesture and the name it is stored under.
 */
package com.norteren.mobile.gesture;

import android.gesture.Gesture;

final class GestureEntry {
	Gesture gesture;
	String name;

	GestureEntry() {
		super();
	}
}
