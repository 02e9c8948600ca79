/*
 * Asks UserManager.checkEmailAvailable about one address while the owner's activity shows a
 * progress dialog, then reports the result in a long toast. A status of 0 shows the success
 * message, and any other value shows the failure message.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;

final class CodeCheckTask extends AsyncTask {
    final BindEmailFragment owner;

    CodeCheckTask(BindEmailFragment bindEmailFragment) {
        owner = bindEmailFragment;
    }

    protected final Object doInBackground(Object[] params) {
        // execute must receive a String[] as its argument array, with the address first. Any other
        // array type fails this cast.
        return UserManager.getInstance().checkEmailAvailable(((String[]) params)[0]);
    }

    protected final void onPostExecute(Object result) {
        Integer status = (Integer) result;
        owner.activity.hideProgress();
        if (status == 0) {
            Toast.makeText(owner.activity, R.string.toast_email_sent_success,
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.activity, R.string.toast_email_sent_fail,
                    Toast.LENGTH_LONG).show();
        }
    }

    protected final void onPreExecute() {
        owner.activity.showProgress(owner.getResources().getString(
                R.string.progress_check_email));
    }
}
