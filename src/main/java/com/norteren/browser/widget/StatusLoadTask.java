/*
 * Loads the remote points for the account screen. It shows a progress message, fetches
 * getFavoriteCount's string in the background, then hides the progress and hands the string to
 * AccountFragment.showRemotePoints, which parses it.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;

import com.norteren.browser.R;
import com.norteren.browser.content.UserManager;

final class StatusLoadTask extends AsyncTask {
	final AccountFragment fragment;

	StatusLoadTask(AccountFragment accountfragment) {
		super();
		fragment = accountfragment;
	}

	@Override
	protected final Object doInBackground(Object aobj[]) {
		return UserManager.getInstance().getFavoriteCount();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		String s = (String) obj;
		fragment.activity.hideProgress();
		AccountFragment.showRemotePoints(fragment, s);
	}

	@Override
	protected final void onPreExecute() {
		fragment.activity.showProgress(fragment.getString(R.string.load_remote_points));
	}
}
