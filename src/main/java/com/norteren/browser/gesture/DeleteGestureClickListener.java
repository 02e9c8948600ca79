package com.norteren.browser.gesture;

import android.view.View;

/**
 * Clear button handler; delegates to clearGesture on the edit screen.
 */
final class DeleteGestureClickListener implements View.OnClickListener {

	final GestureEditActivity activity;

	DeleteGestureClickListener(GestureEditActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		activity.clearGesture();
	}
}
