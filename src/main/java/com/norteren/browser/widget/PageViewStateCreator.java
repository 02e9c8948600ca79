/*
 * Parcelable creator that restores PageView.SavedState from a parcel and creates typed arrays of
 * it.
 */
package com.norteren.browser.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class PageViewStateCreator implements
		Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new PageView.SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int i) {
		return new PageView.SavedState[i];
	}
}
