/*
 * Opens PrefsSeniorActivity's first dialog on preference click and returns true, marking the click
 * handled so no default handling follows.
 */
package com.norteren.browser;

import android.preference.Preference;

class PrefsSeniorClickListener implements Preference.OnPreferenceClickListener {
    PrefsSeniorActivity activity;

    PrefsSeniorClickListener(PrefsSeniorActivity activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        this.activity.showFirstDialog();
        return true;
    }
}
