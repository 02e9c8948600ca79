package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page slots over the background: the indicator drawable marks the current page's slot,
 * slots are indicatorSpacing apart.
 */
public class PageIndicator extends View {
	private Drawable indicatorDrawable;
	private int indicatorSpacing = 0;
	private int pageCount = 0;
	private int currentPage = 0;

	public PageIndicator(Context context) {
		super(context);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setIndicatorDrawable(Drawable drawable) {
		indicatorDrawable = drawable;
		invalidate();
	}

	public final void setIndicatorSpacing(int spacing) {
		indicatorSpacing = spacing;
		invalidate();
	}

	public final void setPageCount(int count) {
		pageCount = count;
		invalidate();
	}

	public final void setCurrentPage(int page) {
		currentPage = page;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (indicatorDrawable == null || pageCount <= 0 || currentPage < 0 || currentPage >= pageCount) {
			return;
		}
		int slot = (getWidth() - getPaddingLeft() - getPaddingRight() - indicatorSpacing * (pageCount - 1)) / pageCount;
		int left = getPaddingLeft() + (slot + indicatorSpacing) * currentPage;
		indicatorDrawable.setBounds(left, getPaddingTop(), left + slot, getHeight() - getPaddingBottom());
		indicatorDrawable.draw(canvas);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPage = currentPage;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		super.onRestoreInstanceState(((SavedState) state).getSuperState());
		setCurrentPage(((SavedState) state).currentPage);
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new PageIndicatorStateCreator();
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
