/*
 * Click handler on the gesture input screen that opens the gesture settings list as a plain
 * activity, without waiting for a result.
 */
package com.norteren.browser.gesture;

import android.content.Intent;
import android.view.View;

final class OpenSettingClickListener implements View.OnClickListener {

	final GestureInputActivity activity;

	OpenSettingClickListener(GestureInputActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		Intent gestureSettingIntent = new Intent(activity, GestureSettingActivity.class);
		activity.startActivity(gestureSettingIntent);
	}
}
