/*
 * Opens the activity's settings dialog on click; returning false leaves the click unhandled, so
 * default preference handling still runs.
 */
package com.norteren.browser;

import android.preference.Preference;

class PreferencesClickListener implements Preference.OnPreferenceClickListener {
	PreferencesActivity activity;

	PreferencesClickListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
        activity.showSettingsDialog();
		return false;
	}
}
