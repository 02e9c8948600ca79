/*
 * Routes a tap on the add button of the gesture list screen to addGesture, which validates the
 * typed URL before any editor opens.
 */
package com.norteren.browser.gesture;

import android.view.View;

final class AddUrlClickListener implements View.OnClickListener {

	final GestureSettingActivity activity;

	AddUrlClickListener(GestureSettingActivity gestureSettingActivity) {
		activity = gestureSettingActivity;
	}

	@Override
	public final void onClick(View addButton) {
		activity.addGesture();
	}

}
