package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.norteren.browser.R;

/**
 * A list whose rows are dragged by their sort_handle view. While a row is dragged over others,
 * the range listener hears each row it passes (from, to); on release the offset listener hears
 * where the row came from and where it was dropped.
 */
public class SortableListView extends ListView {
	private ListEventListener listEventListener;
	private OffsetChangeListener offsetChangeListener;
	private RangeChangeListener rangeChangeListener;
	private ToolbarListener toolbarListener;
	private int dragFrom = INVALID_POSITION;
	private int dragTo = INVALID_POSITION;

	public SortableListView(Context context) {
		super(context);
	}

	public SortableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SortableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void setListEventListener(ListEventListener listener) {
		listEventListener = listener;
	}

	public final void setOffsetChangeListener(OffsetChangeListener listener) {
		offsetChangeListener = listener;
	}

	public final void setRangeChangeListener(RangeChangeListener listener) {
		rangeChangeListener = listener;
	}

	public final void setToolbarListener(ToolbarListener listener) {
		toolbarListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			View handle = row == null ? null : row.findViewById(R.id.sort_handle);
			if (handle != null) {
				Rect hit = new Rect();
				handle.getHitRect(hit);
				if (hit.contains((int) ev.getX() - row.getLeft(), (int) ev.getY() - row.getTop())) {
					dragFrom = position;
					dragTo = position;
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION)
			return super.onTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION && position != dragTo) {
				dragTo = position;
				if (rangeChangeListener != null)
					rangeChangeListener.onRangeChanged(dragFrom, dragTo);
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			int from = dragFrom;
			dragFrom = INVALID_POSITION;
			if (dragTo != from && offsetChangeListener != null)
				offsetChangeListener.onPositionsSwapped(from, dragTo);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			dragFrom = INVALID_POSITION;
			break;
		}
		return true;
	}
}
