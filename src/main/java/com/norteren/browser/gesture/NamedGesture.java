/*
 * Parcelable pair of a name, either a URL or a predefined action key, and an optional gesture,
 * passed between the list and editor screens in intents. The name serves as both the sort key and
 * the display key. The gesture is null when only a URL is known, as for a freshly typed address.
 */
package com.norteren.browser.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.os.Parcel;
import android.os.Parcelable;

public class NamedGesture implements Parcelable {

	private String name = "";
	private Gesture gesture = null;

	public NamedGesture() {
	}

	public NamedGesture(String _gestureName) {
		name = _gestureName;
	}

	public NamedGesture(String gestureName, Gesture _gesture) {
		name = gestureName;
		gesture = _gesture;
	}

	public final String getName() {
		return name;
	}

	public final String getDisplayName(Context context) {
		return PredefinedGestures.resolveName(context, name);
	}

	public final void setGesture(Gesture _gesture) {
		gesture = _gesture;
	}

	public final String getKey() {
		return name;
	}

	public final Gesture getGesture() {
		return gesture;
	}

	public final boolean isPredefined() {
		return PredefinedGestures.isPredefined(name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		// A 0 or 1 flag precedes the gesture so the reader knows whether one follows;
		// NamedGestureCreator must read the fields in exactly this order.
		if (gesture == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeParcelable(gesture, flags);
		}
	}

	public static final Parcelable.Creator CREATOR = new NamedGestureCreator();
}
