/*
 * Opens PrefsDownloadActivity's connection dialog on preference click and returns true, marking
 * the click handled so no default handling follows.
 */
package com.norteren.browser;

import android.preference.Preference;

class PrefsDownloadClickListener implements Preference.OnPreferenceClickListener {
    PrefsDownloadActivity activity;

    PrefsDownloadClickListener(PrefsDownloadActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        activity.showConnectionDialog();
        return true;
    }
}
