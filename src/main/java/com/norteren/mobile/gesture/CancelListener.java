/*
 * Dialog cancel callback that forwards any cancel to dismissRenameDialog on the
 * GestureBuilderActivity given at construction.
 */
package com.norteren.mobile.gesture;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
	final GestureBuilderActivity activity;
	CancelListener(GestureBuilderActivity builderActivity) {
		super();
		activity = builderActivity;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		activity.dismissRenameDialog();
	}
}
