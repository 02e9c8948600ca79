/*
 * Uploads bookmarks on a background thread behind a progress message, then reports the integer
 * result on the UI thread: 0 toasts success and refreshes the account info, -2 toasts invalid
 * login and logs out, and any other value toasts failure.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;

final class DataSyncTask extends AsyncTask {
	final AccountFragment fragment;

	DataSyncTask(AccountFragment accountfragment) {
		super();
		fragment = accountfragment;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return UserManager.getInstance().uploadBookmarks();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Integer integer = (Integer) obj;
		// The progress indicator is hidden before branching, so every outcome closes it.
		fragment.activity.hideProgress();
		if (integer.intValue() == 0) {
			Toast.makeText(fragment.activity, R.string.sync_data_success, Toast.LENGTH_LONG).show();
			fragment.refreshAccountInfo();
		} else if (integer.intValue() == -2) {
			Toast.makeText(fragment.activity, R.string.invalid_login, Toast.LENGTH_LONG).show();
			fragment.activity.logout();
		} else {
			Toast.makeText(fragment.activity, R.string.sync_data_failed, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		fragment.activity.showProgress(fragment.getString(R.string.sync_data_progress));
	}
}
