/*
 * Saves the volume-key action picked in the activity's dialog, then closes the dialog.
 */
package com.norteren.browser;

import android.view.View;

import com.norteren.mobile.controller.ControllerManager;

class ApplyCheckedClickListener implements View.OnClickListener {
    PrefsBasicActivity activity;

    ApplyCheckedClickListener(PrefsBasicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // radioButtons and values are parallel arrays, so checked button i stores values[i]; with
        // none checked nothing is saved, yet the dialog still closes.
        for (int i = 0; i < this.activity.radioButtons.length; i++) {
            if (this.activity.radioButtons[i].isChecked()) {
                ControllerManager.getSettingManager().getPreferences().setVolumeKeyAction(this.activity.values[i]);
            }
        }
        this.activity.dialog.dismiss();
    }
}
