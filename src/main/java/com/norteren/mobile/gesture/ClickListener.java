/*
 * Dialog click callback that calls dismissRenameDialog on the bound GestureBuilderActivity for
 * every button, ignoring the button index.
 */
package com.norteren.mobile.gesture;

import android.content.DialogInterface;

final class ClickListener implements DialogInterface.OnClickListener {
	final GestureBuilderActivity activity;
	ClickListener(GestureBuilderActivity builderActivity) {
		super();
		activity = builderActivity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.dismissRenameDialog();
	}
}
