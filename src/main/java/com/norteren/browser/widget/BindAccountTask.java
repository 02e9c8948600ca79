/*
 * Binds an account from the BindEmailFragment's email and code fields in the background.
 * onPreExecute shows a progress dialog on the owner's activity. doInBackground passes both texts
 * to UserManager.login. onPostExecute hides the progress and reports the integer status, where 0
 * means success.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;

final class BindAccountTask extends AsyncTask {
    final BindEmailFragment owner;

    BindAccountTask(BindEmailFragment bindEmailFragment) {
        owner = bindEmailFragment;
    }

    protected final Object doInBackground(Object[] params) {
        String email = owner.emailField.getText().toString();
        return UserManager.getInstance().login(email, owner.codeField.getText().toString());
    }

    protected final void onPostExecute(Object result) {
        Integer status = (Integer) result;
        owner.activity.hideProgress();
        if (status == 0) {
            owner.host.onSuccess();
            Toast.makeText(owner.activity, R.string.toast_bind_success,
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.activity, R.string.toast_loginemail_wrong,
                    Toast.LENGTH_SHORT).show();
            // Only the code field is cleared on failure, so the email stays for the next try.
            owner.codeField.setText("");
        }
    }

    protected final void onPreExecute() {
        owner.activity.showProgress(owner.getString(R.string.progress_bind_account));
    }
}
