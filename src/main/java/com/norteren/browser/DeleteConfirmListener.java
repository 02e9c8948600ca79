/*
 * OK button of the clear-all dialog: it deletes every bookmark through the fragment and only then
 * cancels the dialog, so the dialog stays up while clearAll runs.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;

/**
 * Listener on the "ok" button click event.
 */
final class DeleteConfirmListener implements View.OnClickListener {
	final BookmarkFragment fragment;
	final Dialog dialog;

	DeleteConfirmListener(BookmarkFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.fragment.clearAll();
		this.dialog.cancel();
	}
}
