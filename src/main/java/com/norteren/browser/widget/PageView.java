package com.norteren.browser.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Pages a view horizontally, one view width per page: a horizontal drag scrolls it (vertical ones
 * are claimed by PageViewScrollListener and left alone) and release snaps to the nearest page.
 */
public class PageView {
	final View view;
	final Scroller scroller;
	int targetPage = 0;
	int currentPage = 0;
	private final GestureDetector gestureDetector;

	public PageView(Context context, View view) {
		this.view = view;
		this.scroller = new Scroller(context);
		this.gestureDetector = new GestureDetector(context, new PageViewScrollListener(this));
	}

	final void scrollToX(int x) {
		view.scrollTo(x, view.getScrollY());
	}

	final void snapTo(int page) {
		currentPage = page;
		scrollToX(page * view.getWidth());
	}

	/**
	 * Runs a 300 ms scroll to the page; PageScrollRunnable drives it and snaps at the end.
	 */
	public final void scrollToPage(int page) {
		targetPage = page;
		int startX = view.getScrollX();
		scroller.startScroll(startX, 0, page * view.getWidth() - startX, 0, 300);
		view.post(new PageScrollRunnable(this));
	}

	/**
	 * Returns true while the touch is a vertical scroll, which the pager does not take.
	 */
	public final boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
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
