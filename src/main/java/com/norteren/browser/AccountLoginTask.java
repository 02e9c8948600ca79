/*
 * Runs a bookmark sync for the owning BookmarkFragment off the UI thread. The host activity shows
 * a progress indicator before the work starts and dismisses it once the result arrives. The
 * Integer returned by UserManager's syncBookmarks then picks one of three toasts and follow-ups,
 * as listed in onPostExecute.
 */
package com.norteren.browser;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.content.UserManager;

final class AccountLoginTask extends AsyncTask {
    final BookmarkFragment owner;

    AccountLoginTask(BookmarkFragment owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return UserManager.getInstance().syncBookmarks();
    }

    @Override
    protected final void onPostExecute(Object o) {
        // The cast expects syncBookmarks to return an Integer, and a null result would throw when
        // unboxed in the comparisons below.
        Integer result = (Integer) o;
        owner.hostActivity.dismissProgress();
        // 0 means success and reloads the list, and -2 opens the account screen. Any other value
        // reports failure.
        if (result == 0) {
            Toast.makeText(owner.getActivity(), R.string.bm_MSG_downloading_success, Toast.LENGTH_LONG).show();
            owner.startLoadTask();
        } else if (result == -2) {
            Toast.makeText(owner.getActivity(), R.string.user_login_invalid, Toast.LENGTH_LONG).show();
            owner.startActivity(new Intent(owner.getActivity(), JKUserActivity.class));
        } else {
            Toast.makeText(owner.getActivity(), R.string.bm_MSG_downloading_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        owner.hostActivity.showProgress(owner.getString(R.string.bm_MSG_downloading));
    }
}
