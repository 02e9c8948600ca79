/*
 * Cancel button of the clear-all dialog; it only cancels the dialog and leaves the fragment's
 * bookmarks and list untouched.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for cancel button of dialog.
 */
final class DialogCancelListener2 implements View.OnClickListener {
	final BookmarkFragment fragment;
	final Dialog dialog;

	DialogCancelListener2(BookmarkFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView) {
		this.dialog.cancel();
	}
}
