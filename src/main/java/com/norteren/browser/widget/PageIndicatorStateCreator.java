/*
 * Parcelable creator that rebuilds PageIndicator.SavedState from a parcel during state restore and
 * allocates typed arrays of it.
 */
package com.norteren.browser.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class PageIndicatorStateCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new PageIndicator.SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int i) {
		return new PageIndicator.SavedState[i];
	}
}
