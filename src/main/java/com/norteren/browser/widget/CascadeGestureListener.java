package com.norteren.browser.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture callbacks of CascadeView; the view does its own touch handling, so every gesture is
 * only accepted.
 */
final class CascadeGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CascadeView view;

	CascadeGestureListener(CascadeView view) {
		this.view = view;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}
}
