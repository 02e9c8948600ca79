/*
 * Callback for the long-press popup on the gesture list that maps the chosen popup row back to the
 * string id it was built from. It then calls the matching action on the list screen for the
 * pressed gesture.
 */
package com.norteren.browser.gesture;

import com.norteren.browser.R;
import com.norteren.browser.widget.MenuSelectCallback;

final class GestureItemMenuListener implements MenuSelectCallback {
	final GestureSettingActivity activity;
	/**
	 * This is the same array that was passed to the popup, so itemPosition indexes it directly;
	 * for example, for a user gesture, row 1 is R.string.delete.
	 */
	final int[] gestureIds;
	final int position;

	GestureItemMenuListener(GestureSettingActivity _activity, int[] _gestureIds, int _position) {
		activity = _activity;
		gestureIds = _gestureIds;
		position = _position;
	}

	@Override
	public final void onItemSelected(int itemPosition) {
		switch (gestureIds[itemPosition]) {
		case R.string.disable: // "disable" (Lock): registers the name, which locks it
			activity.enableGesture(position);
			break;

		case R.string.enable: // "enable" (Unlock)
			activity.disableGesture(position);
			break;

		case R.string.delete: // delete
			activity.deleteGesture(position);
			break;

		case R.string.edit: // edit
			activity.editGesture((NamedGesture) (activity.gestures.get(position)));
			break;

		default:
			break;
		}
	}

}
