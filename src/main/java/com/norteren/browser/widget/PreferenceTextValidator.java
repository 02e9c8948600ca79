/*
 * Rejects a change to the home-page preference when the linked EditText is empty, which keeps the
 * stored value. A change to any other key is always accepted.
 */
package com.norteren.browser.widget;

import android.preference.Preference;
import android.widget.EditText;

import com.norteren.browser.R;

final class PreferenceTextValidator implements Preference.OnPreferenceChangeListener {
	final EditText editText;
	final JKEditTextPreference preference;

	PreferenceTextValidator(JKEditTextPreference jkEditPreference, EditText editView) {
		this.preference = jkEditPreference;
		editText = editView;
	}

	@Override
	public final boolean onPreferenceChange(Preference p, Object newValue) {
		if (p.getKey().equals(preference.getContext().getString(R.string.pref_key_homepage))) {
			// The length is read from the EditText, not from newValue.
			final int length = editText.getText().length();
			// An empty home page is not accepted.
			if (length == 0) {
				return false;
			}
		}
		return true;
	}
}
