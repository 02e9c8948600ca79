/*
 * Closes the clear-history confirmation dialog without touching the history; TopBarClickListener
 * attaches it to the dialog's cancel button.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

		final Dialog dialog;
		final BookmarkHistoryFragment bookmarkhistoryFragment;

		DialogCancelListener(BookmarkHistoryFragment fragment, Dialog dialog) {
			bookmarkhistoryFragment = fragment;
			this.dialog = dialog;
		}

		public void onClick(View v) {
			dialog.cancel();
		}
	}
