/*
 * Confirm button of the clear-history dialog: it clears history through the fragment's HistoryDao,
 * reloads the list and then closes the dialog.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;

final class ClearHistoryListener implements View.OnClickListener {
		final Dialog dialog;
		final BookmarkHistoryFragment fragment;

		ClearHistoryListener(BookmarkHistoryFragment fragment, Dialog dialog) {
			this.fragment = fragment;
			this.dialog = dialog;
		}

		public void onClick(View v) {
			fragment.historyDao.clearAll();
			fragment.reloadHistory();
			dialog.cancel();
		}
	}
