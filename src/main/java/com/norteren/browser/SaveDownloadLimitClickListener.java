/*
 * Saves the number typed in the download-limit field as the maximum download setting, then
 * dismisses the dialog.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.Toast;

import com.norteren.mobile.controller.ControllerManager;

class SaveDownloadLimitClickListener implements View.OnClickListener {
    PrefsDownloadActivity activity;

    SaveDownloadLimitClickListener(PrefsDownloadActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String value = activity.limitEdit.getText().toString();

        try {
            // Empty text, non-digits or values beyond int range throw NumberFormatException; the
            // setting then stays unchanged, a toast explains, and the dialog still closes.
            int i = Integer.parseInt(value);
            ControllerManager.getSettingManager().getPreferences().setMaxDownload(i);
        } catch (NumberFormatException ex) {
            Toast.makeText(activity.getApplicationContext(), R.string.toast_prefs_download_number_suport_only, Toast.LENGTH_SHORT).show();
        }

        activity.dialog.dismiss();
    }
}
