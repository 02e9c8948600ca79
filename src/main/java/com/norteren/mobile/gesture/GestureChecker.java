package com.norteren.mobile.gesture;

import android.gesture.Gesture;

import com.norteren.mobile.controller.GestureManager;

/**
 * Checks a newly drawn gesture against the gesture library.
 */
public final class GestureChecker {
	/**
	 * True when the library already recognizes the gesture as one of its entries, so a new entry
	 * could not be told apart from it.
	 */
	public static boolean isDuplicate(Gesture gesture) {
		return GestureManager.recognize(gesture) != null;
	}
}
