package com.norteren.mobile.gesture;

import android.gesture.GestureOverlayView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;
import org.robolectric.Shadows;

/** Draws a stroke on a gesture overlay as a finger would: down, moves every few pixels, up. */
public final class Strokes {
    /** Corners of shapes in a 400x400 box: two the predefined gestures were drawn from, two that match none of them. */
    public static final float[] FORWARD = {100, 80, 300, 200, 100, 320};
    public static final float[] NEW_TAB = {100, 320, 100, 80, 300, 320, 300, 80};
    public static final float[] STAR = {200, 50, 288, 321, 57, 154, 343, 154, 112, 321, 200, 50};
    public static final float[] LIGHTNING = {250, 60, 130, 210, 260, 200, 150, 340};

    public static void draw(GestureOverlayView overlay, float scale, float... corners) {
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corners[0] * scale, corners[1] * scale, 0));
        for (int i = 0; i + 3 < corners.length; i += 2) {
            for (int k = 1; k <= 20; k++) {
                float x = corners[i] + (corners[i + 2] - corners[i]) * k / 20f;
                float y = corners[i + 1] + (corners[i + 3] - corners[i + 1]) * k / 20f;
                overlay.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x * scale, y * scale, 0));
            }
        }
        int n = corners.length;
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, corners[n - 2] * scale, corners[n - 1] * scale, 0));
        // The overlay reports a performed gesture once its trail has faded.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
