package com.norteren.browser.gesture;

import android.view.View;

final class UrlFocusChangeListener implements View.OnFocusChangeListener {
	final GestureSettingActivity activity;

	UrlFocusChangeListener(GestureSettingActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// Same prefill as on click, but only when focus is gained, so leaving the field never
		// inserts text.
		if (hasFocus && activity.urlEditText.getText().length() == 0) {
			activity.urlEditText.setText("http://");
			activity.urlEditText.setSelection(7);
		}
	}

}
