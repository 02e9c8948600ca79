/*
 * Runnable that CreateGestureActivity posts to its overlay on restore; it draws the activity's
 * gesture field as it stands when run, not when posted.
 */
package com.norteren.mobile.gesture;

import android.gesture.GestureOverlayView;

final class GestureRestorer implements Runnable {
    private final GestureOverlayView overlay;
    final CreateGestureActivity activity;

    GestureRestorer(CreateGestureActivity activity, GestureOverlayView view) {
        this.activity = activity;
        overlay = view;
    }

    @Override
    public final void run() {
        overlay.setGesture(activity.gesture);
    }
}
