package com.norteren.browser.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Scroller;

/**
 * Pages a view horizontally, one view width per page; PageScrollRunnable drives its scroller and
 * snaps to targetPage at the end. Nothing in the app creates one.
 */
public class PageView {
	final View view;
	final Scroller scroller;
	int targetPage = 0;
	int currentPage = 0;

	public PageView(Context context, View view) {
		this.view = view;
		this.scroller = new Scroller(context);
	}

	final void scrollToX(int x) {
		view.scrollTo(x, view.getScrollY());
	}

	final void snapTo(int page) {
		currentPage = page;
		scrollToX(page * view.getWidth());
	}

	static class SavedState extends View.BaseSavedState {
		public static final Parcelable.Creator CREATOR = new PageViewStateCreator();
		int currentPage;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, byte unused) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(currentPage);
		}
	}
}
