/*
 * Links a gesture overlay to TestGestureActivity. When a stroke starts, it disables the two test
 * buttons and clears the stored gesture. When the stroke ends, it stores the overlay's gesture,
 * wipes the overlay if the stroke is short, and re-enables the buttons.
 */
package com.norteren.mobile.gesture;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;

final class ActivityGestureListener implements GestureOverlayView.OnGestureListener {
	
	final TestGestureActivity activity;
	
	private ActivityGestureListener(TestGestureActivity activity) {
		this.activity = activity;
	}

	ActivityGestureListener(TestGestureActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onGesture(GestureOverlayView gestureOverlay,
			MotionEvent event) {
		
	}

	@Override
	public final void onGestureCancelled(GestureOverlayView gestureOverlay,
			MotionEvent event) {
		
	}

	@Override
	public final void onGestureEnded(GestureOverlayView gestureOverlay,
			MotionEvent event) {
		
		this.activity.lastGesture = gestureOverlay.getGesture();

		// Strokes shorter than 120 length units clear the overlay without fade animation, but
		// lastGesture still keeps that short gesture.
		if (this.activity.lastGesture.getLength() < 120.0f) {
			gestureOverlay.clear(false);
		}

		this.activity.test1Button.setEnabled(true);
		this.activity.test2Button.setEnabled(true);
	}

	@Override
	public final void onGestureStarted(GestureOverlayView gestureOverlay,
			MotionEvent event) {
		
		this.activity.test1Button.setEnabled(false);
		this.activity.test2Button.setEnabled(false);
		this.activity.lastGesture = null;
	}
}
