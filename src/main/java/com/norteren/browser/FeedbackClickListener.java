/*
 * Opens the feedback screen of the imported feedback SDK from the preferences screen and returns
 * true to mark the click as handled.
 */
package com.norteren.browser;

import android.preference.Preference;

import com.umeng.fb.UMFeedbackService;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    PreferencesActivity activity;

    FeedbackClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        UMFeedbackService.openUmengFeedbackSDK(activity);

        return true;
    }
}
