/*
 * Runs UserManager.changePassword off the main thread with the first two execute arguments,
 * showing the activity's progress indicator before the call and a toast after it.
 */
package com.norteren.browser;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.content.UserManager;

final class ClearDataTask extends AsyncTask<String, Void, Integer> {
    JKUserActivity activity;

    ClearDataTask(JKUserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Requires at least two params; params[0] and params[1] go to changePassword in that
        // order.
        return UserManager.getInstance().changePassword(params[0], params[1]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        activity.hideProgress();
        // Zero counts as success; any other result shows the failure toast.
        if (result.intValue() == 0) {
            Toast.makeText(activity, R.string.toast_personal_clear_data_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.toast_personal_clear_data_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showProgress(activity.getString(R.string.toast_personal_clear_data_doing));
    }
}
