/*
 * Feeds overlay strokes back into CreateGestureActivity by writing its package-visible gesture
 * field and done button directly: starting a stroke discards the previous gesture and disables
 * done, and ending one stores the overlay's gesture and enables done.
 */
package com.norteren.mobile.gesture;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;

final class CreateGestureListener implements GestureOverlayView.OnGestureListener {
    final CreateGestureActivity activity;

    CreateGestureListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGesture(GestureOverlayView overlay, MotionEvent event) {
    }

    @Override
    public final void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        activity.doneButton.setEnabled(false);
        activity.gesture = null;
    }

    @Override
    public final void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        activity.gesture = overlay.getGesture();
        // A stroke whose total length is under 120 is wiped from the overlay, while the field
        // keeps it.
        if (activity.gesture.getLength() < 120.0f) {
            overlay.clear(false);
        }
        activity.doneButton.setEnabled(true);
    }

    @Override
    public final void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
    }
}
