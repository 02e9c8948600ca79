/*
 * Draws a gesture on the overlay in its trail color, marks it as showing and schedules the hide
 * task after the long-press timeout.
 */
package com.norteren.browser.gesture;

import android.gesture.Gesture;

final class ShowGestureTask implements Runnable {

	final ExtGestureOverlayView overlay;
	final Gesture gesture;

	ShowGestureTask(ExtGestureOverlayView _overlay, Gesture _gesture) {
		overlay = _overlay;
		gesture = _gesture;
	}

	@Override
	public final void run() {

		// Dropping any pending hide first means a gesture shown twice in quick succession stays up
		// for the full timeout after the second showing.
		overlay.removeCallbacks(overlay.hideRunnable);

		overlay.setGestureColor(overlay.trailColor);
		overlay.setGesture(gesture);

		overlay.gestureShowing = true;

		overlay.postDelayed(overlay.hideRunnable, overlay.longPressTimeout);
	}

}
