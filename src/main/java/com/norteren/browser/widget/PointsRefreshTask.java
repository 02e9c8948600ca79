/*
 * Syncs bookmarks on a background thread behind a progress message, then reports the integer
 * result on the UI thread: 0 toasts success and refreshes the account info, -2 toasts invalid
 * login and logs out, and any other value toasts failure.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;
import com.norteren.browser.database.BookmarkStore;

final class PointsRefreshTask extends AsyncTask {
	final AccountFragment fragment;

	PointsRefreshTask(AccountFragment accountfragment) {
		super();
		fragment = accountfragment;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return UserManager.getInstance().syncBookmarks();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Integer integer = (Integer) obj;
		fragment.activity.hideProgress();
		if (integer.intValue() == 0) {
			int i = 0;
			Toast.makeText(fragment.activity, R.string.sync_success, Toast.LENGTH_LONG).show();
			i = (new BookmarkStore()).countFiles();
			// On success, a local file count of 7 is written into both labels, but a count of -1
			// or a hidden fragment leaves the labels unchanged.
			if (i != -1 && fragment.isVisible()) {
				fragment.totalPointsView.setText(fragment.getString(R.string.total_points, i));
				fragment.todayPointsView.setText(fragment.getString(R.string.total_points, i));
			}
			fragment.refreshAccountInfo();
		} else if (integer.intValue() == -2) {
			Toast.makeText(fragment.activity, R.string.invalid_login, Toast.LENGTH_LONG).show();
			fragment.activity.logout();
		} else {
			Toast.makeText(fragment.activity, R.string.sync_failed, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		fragment.activity.showProgress(fragment.getString(R.string.sync_progress));
	}
}
