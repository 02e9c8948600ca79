/*
 * Shows the activity's managed dialog with id 61440 on click; returning false leaves the click to
 * default preference handling.
 */
package com.norteren.browser;

import android.preference.Preference;

class ShowDialogPreferenceListener implements Preference.OnPreferenceClickListener {
    PrefsPrivateActivity activity;

    ShowDialogPreferenceListener(PrefsPrivateActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.showDialog(61440);
		return false;
	}
}
