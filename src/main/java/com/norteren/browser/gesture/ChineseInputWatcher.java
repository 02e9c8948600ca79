/*
 * Text watcher on the URL field that checks the text after each edit and shows a warning toast if
 * any character falls in the checked numeric range.
 */
package com.norteren.browser.gesture;

import android.text.Editable;
import android.text.TextWatcher;

import com.norteren.browser.R;
import com.norteren.browser.util.NetUtils;

final class ChineseInputWatcher implements TextWatcher {
	final GestureSettingActivity activity;

	ChineseInputWatcher(GestureSettingActivity _activity) {
		activity = _activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (s != null) {
			// Scans the whole text, not just the changed span, and breaks on the first hit, so one
			// edit shows at most one toast.
			for (int i = 0, l = s.length(); i < l; ++i) {
				char c = s.charAt(i);
				if (c >= 0x4E00 && c <= 0x29FA5) {
					NetUtils.showToast(R.string.gesture_input_not_english_toast);
					break;
				}
			}
		}
	}
}
