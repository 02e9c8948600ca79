/*
 * Runnable that puts a gesture on the editor's gesture view, or clears that view without the fade
 * animation when the gesture is null.
 */
package com.norteren.browser.gesture;

import android.gesture.Gesture;

final class GestureUpdateTask implements Runnable {

	final GestureEditActivity activity;
	final Gesture gesture;

	GestureUpdateTask(GestureEditActivity _activity, Gesture _gesture) {
		activity = _activity;
		gesture = _gesture;
	}

	@Override
	public final void run() {
		if (gesture != null) {
			activity.gestureView.setGesture(gesture);
		} else {
			activity.gestureView.clear(false);
		}
	}

}
