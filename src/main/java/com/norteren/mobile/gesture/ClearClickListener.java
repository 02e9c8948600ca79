package com.norteren.mobile.gesture;

import android.content.DialogInterface;

final class ClearClickListener implements DialogInterface.OnClickListener {
	final GestureBuilderActivity activity;
	ClearClickListener(GestureBuilderActivity builderActivity) {
		super();
		activity = builderActivity;
	}

	/**
	 * Every button renames the selected gesture. The button index is not checked.
	 */
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.renameGesture();
	}
}
