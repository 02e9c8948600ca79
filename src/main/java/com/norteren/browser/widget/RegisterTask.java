/*
 * Registers a new account in the background for RegisterFragment. doInBackground registers with
 * the email, password and confirmation, and fetches the user info only when that call returns 0.
 * It returns whichever status came last. onPostExecute hides the progress and maps the status to
 * the host callback or to an error toast.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;

final class RegisterTask extends AsyncTask {
    final RegisterFragment owner;

    RegisterTask(RegisterFragment registerFragment) {
        owner = registerFragment;
    }

    protected final Object doInBackground(Object[] params) {
        // The cast holds because RegisterFragment.submit passes a String[] as the whole argument
        // array.
        String[] invitation = (String[]) params;
        Integer result = UserManager.getInstance().register(invitation[0],
                invitation[1], invitation[2]);
        if (result == 0) {
            result = UserManager.getInstance().fetchUserInfo();
        }
        return result;
    }

    protected final void onPostExecute(Object result) {
        Integer status = (Integer) result;
        owner.activity.hideProgress();
        if (status == 0) {
            // The host callback runs before UserManager.sessionValid is set to true.
            owner.callback.onRegistered();
            UserManager.sessionValid = true;
        } else if (status == -5) {
            Toast.makeText(owner.activity, R.string.toast_email_exist,
                    Toast.LENGTH_LONG).show();
        } else if (status == -6) {
            Toast.makeText(owner.activity, R.string.toast_email_illetal,
                    Toast.LENGTH_LONG).show();
        } else if (status == -4) {
            Toast.makeText(owner.activity, R.string.toast_already_bind,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.activity, R.string.toast_login_failed,
                    Toast.LENGTH_LONG).show();
        }
    }

    protected final void onPreExecute() {
        owner.activity.showProgress(owner.getString(R.string.btn_registering));
    }
}
