/*
 * Rebuilds a NamedGesture from a parcel in the order writeToParcel wrote it: first the name, then
 * the presence flag, then the gesture only when the flag is 1.
 */
package com.norteren.browser.gesture;

import android.gesture.Gesture;
import android.os.Parcel;
import android.os.Parcelable;

final class NamedGestureCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		String name = source.readString();
		Gesture gesture = null;
		if (source.readInt() == 1) {
			gesture = (Gesture) source.readParcelable(ClassLoader.getSystemClassLoader());
		}
		return new NamedGesture(name, gesture);
	}

	@Override
	public final Object[] newArray(int size) {
		return new NamedGesture[size];
	}
}
