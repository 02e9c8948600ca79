/*
 * Confirms the clear-cache dialog of PreferencesActivity: it clears the cache through the setting
 * manager's preferences, shows a confirmation toast and dismisses the activity's dialog.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.Toast;

import com.norteren.mobile.controller.ControllerManager;

class ConfirmClearClickListener implements View.OnClickListener {
    PreferencesActivity activity;

    ConfirmClearClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ControllerManager.getSettingManager().getPreferences().clearCache();
        Toast.makeText(activity, activity.getString(R.string.toast_prefs_clear_cache), Toast.LENGTH_SHORT).show();
        activity.dialog.dismiss();
    }
}
