/*
 * Dismisses the given dialog on any click; setContentLayout attaches it to the close button.
 */
package com.norteren.browser.widget;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final CustomDialog dialog;

	DialogDismissListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View widget) {
		dialog.dismiss();
	}
}
