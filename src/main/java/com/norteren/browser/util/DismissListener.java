/*
 * Click listener that closes the dialog, whichever button was pressed.
 */
package com.norteren.browser.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
