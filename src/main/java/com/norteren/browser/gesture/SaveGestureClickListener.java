package com.norteren.browser.gesture;

import android.view.View;

/**
 * Save button handler; delegates to saveGesture on the edit screen.
 */
final class SaveGestureClickListener implements View.OnClickListener {
	final GestureEditActivity activity;

	SaveGestureClickListener(GestureEditActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		activity.saveGesture();
	}
}
