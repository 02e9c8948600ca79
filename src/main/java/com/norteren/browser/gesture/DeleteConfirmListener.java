/*
 * Confirm-dialog callback from the gesture list that unregisters the chosen gesture's name in the
 * store without removing the gesture from the list. It then refreshes the adapter so the row's
 * action icon is re-read from isNameAvailable.
 */
package com.norteren.browser.gesture;

import android.content.DialogInterface;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final GestureSettingActivity activity;
	final NamedGesture gesture;

	DeleteConfirmListener(GestureSettingActivity _activity, NamedGesture _gesture) {
		activity = _activity;
		gesture = _gesture;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.gestureStore.unregisterGestureName(gesture.getName());
		activity.adapter.notifyDataSetChanged();
	}

}
