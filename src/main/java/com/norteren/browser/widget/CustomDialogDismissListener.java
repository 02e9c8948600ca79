/*
 * Dismisses the given dialog on any click; setCustomContent attaches it to the close button.
 */
package com.norteren.browser.widget;

import android.view.View;

final class CustomDialogDismissListener implements View.OnClickListener {
	final CustomDialog dialog;

	CustomDialogDismissListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
