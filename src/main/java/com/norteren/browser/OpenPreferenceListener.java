/*
 * When its preference is clicked, runs AppSetup.initUmeng with the activity as Context and returns
 * true, so the click counts as handled.
 */
package com.norteren.browser;

import android.content.Context;
import android.preference.Preference;

import com.norteren.browser.util.AppSetup;

final class OpenPreferenceListener implements Preference.OnPreferenceClickListener {
    PreferencesActivity activity;

    OpenPreferenceListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        AppSetup.initUmeng((Context) activity);
        return true;
    }

}
