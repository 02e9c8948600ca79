/*
 * A key listener that returns false for every key, so each key event continues to the view's
 * normal handling.
 */
package com.norteren.browser.widget;

import android.view.KeyEvent;
import android.view.View;

final class PassThroughKeyListener implements View.OnKeyListener {
	final JKEditTextPreference preference;

	PassThroughKeyListener(JKEditTextPreference jkEditPreference) {
		this.preference = jkEditPreference;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}
