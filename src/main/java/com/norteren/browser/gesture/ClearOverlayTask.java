/*
 * Resets the overlay without a fade: it clears the drawn gesture, sets the trail color to 0 (fully
 * transparent), installs an empty gesture and marks nothing as showing.
 */
package com.norteren.browser.gesture;

import android.gesture.Gesture;

final class ClearOverlayTask implements Runnable {

	final ExtGestureOverlayView overlay;

	ClearOverlayTask(ExtGestureOverlayView _overlay) {
		overlay = _overlay;
	}

	@Override
	public final void run() {
		overlay.clear(false);
		overlay.setGestureColor(0);
		overlay.setGesture(new Gesture());
		overlay.gestureShowing = false;
	}
}
