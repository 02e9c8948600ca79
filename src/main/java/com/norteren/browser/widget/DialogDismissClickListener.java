/*
 * Closes the bind-email dialog when its cancel view is clicked; because of the isShowing check, a
 * repeat click does nothing.
 */
package com.norteren.browser.widget;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements android.view.View.OnClickListener {
	final BindEmailFragment fragment;
	final Dialog dialog;

	DialogDismissClickListener(BindEmailFragment bindemailfragment, Dialog dialog1) {
		super();
		fragment = bindemailfragment;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		if (dialog != null && dialog.isShowing())
			dialog.cancel();
	}
}
