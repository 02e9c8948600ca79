package com.norteren.browser.gesture;

import android.view.View;

final class UrlFieldClickListener implements View.OnClickListener {
	final GestureSettingActivity activity;

	UrlFieldClickListener(GestureSettingActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.urlEditText.getText().length() == 0) {
			activity.urlEditText.setText("http://");
			activity.urlEditText.setSelection(7);
		}
	}
}
