/*
 * Opens PrefsSeniorActivity's second dialog on preference click and returns true, marking the
 * click handled so no default handling follows.
 */
package com.norteren.browser;

import android.preference.Preference;

class PrefsSeniorSecondClickListener implements Preference.OnPreferenceClickListener {
    PrefsSeniorActivity activity;

    PrefsSeniorSecondClickListener(PrefsSeniorActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        this.activity.showSecondDialog();
        return true;
    }
}
