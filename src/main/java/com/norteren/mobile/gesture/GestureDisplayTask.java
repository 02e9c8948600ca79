/*
 * Runnable that sets the overlay view's gesture to the activity's lastGesture field, read when run
 * rather than when constructed.
 */
package com.norteren.mobile.gesture;

import android.gesture.GestureOverlayView;

final class GestureDisplayTask implements Runnable {
	final TestGestureActivity activity;
	private final GestureOverlayView gestureView;

	GestureDisplayTask(TestGestureActivity testActivity,
			GestureOverlayView overlayView) {
		super();
		activity = testActivity;
		gestureView = overlayView;
	}

	@Override
	public final void run() {
		gestureView.setGesture(activity.lastGesture);
	}
}
