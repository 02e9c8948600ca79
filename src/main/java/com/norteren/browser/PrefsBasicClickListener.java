/*
 * Opens PrefsBasicActivity's choice dialog on preference click and returns true, marking the click
 * handled so no default handling follows.
 */
package com.norteren.browser;

import android.preference.Preference;

class PrefsBasicClickListener implements Preference.OnPreferenceClickListener {
    PrefsBasicActivity activity;

    PrefsBasicClickListener(PrefsBasicActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        this.activity.showChoiceDialog();
        return true;
    }
}
