/*
 * Cancel handler for the gesture editor that finishes it with RESULT_CANCELED, so the list
 * screen's onActivityResult, which acts only on RESULT_OK, leaves its list untouched.
 */
package com.norteren.browser.gesture;

import android.app.Activity;
import android.view.View;

final class CancelGestureClickListener implements View.OnClickListener {

	final GestureEditActivity activity;

	CancelGestureClickListener(GestureEditActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
