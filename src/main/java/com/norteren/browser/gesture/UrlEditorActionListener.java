/*
 * Lets the keyboard's Go action add a gesture just like the add button; other actions return
 * false, so the field's default handling still runs.
 */
package com.norteren.browser.gesture;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class UrlEditorActionListener implements TextView.OnEditorActionListener {

	final GestureSettingActivity activity;

	UrlEditorActionListener(GestureSettingActivity _activity) {
		activity = _activity;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		if (actionId != EditorInfo.IME_ACTION_GO) {
			return false;
		}

		activity.addGesture();
		return true;
	}

}
