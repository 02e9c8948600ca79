/*
 * Handles the confirm button of the bind-email dialog: it reads the typed address, closes the
 * dialog, and then either starts the email check task or shows an invalid-email toast.
 */
package com.norteren.browser.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norteren.browser.R;

final class EmailConfirmClickListener implements android.view.View.OnClickListener {
	final BindEmailFragment fragment;
	final EditText emailText;
	final Dialog dialog;

	EmailConfirmClickListener(BindEmailFragment bindemailfragment, EditText edittext, Dialog dialog1) {
		super();
		fragment = bindemailfragment;
		emailText = edittext;
		dialog = dialog1;
	}

	@Override
	public final void onClick(View view) {
		String s = emailText.getText().toString();
		// The dialog closes in both branches, so an invalid address has to be typed again after
		// reopening the dialog.
		if (dialog != null && dialog.isShowing())
			dialog.cancel();
		if (BindEmailFragment.isValidEmail(s))
			BindEmailFragment.checkEmail(fragment, s);
		else
			Toast.makeText(fragment.activity, R.string.bind_email_invalid, Toast.LENGTH_LONG).show();
	}
}
