/*
 * Runnable that passes its stored gesture to the overlay's recognize method when it runs.
 */
package com.norteren.browser.gesture;

import android.gesture.Gesture;

final class ApplyGestureTask implements Runnable {
	final ExtGestureOverlayView overlay;
	/**
	 * Callers must assign this before the task runs, because it starts as null and run passes it
	 * on unchanged.
	 */
	public Gesture gesture;

	private ApplyGestureTask(ExtGestureOverlayView _overlay) {
		overlay = _overlay;
		gesture = null;
	}

	ApplyGestureTask(ExtGestureOverlayView _overlay, byte byte1) {
		this(_overlay);
	}

	@Override
	public final void run() {
		overlay.recognize(gesture);
	}

}
