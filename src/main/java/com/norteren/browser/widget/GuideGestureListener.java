/*
 * Turns touch gestures on a GuideCategoryView grid into selection and link actions. onDown stores
 * the touched cell in selectedIndex and redraws. A single tap opens that cell's link and clears
 * the selection. A long press shows a PopupMenu whose choices GuideMenuListener handles. A
 * column-0 cell in data that has children is a category cell and opens nothing.
 */
package com.norteren.browser.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.norteren.browser.BaseActivity;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.NavLink;

final class GuideGestureListener implements GestureDetector.OnGestureListener {
	final GuideCategoryView view;

	GuideGestureListener(GuideCategoryView view) {
		this.view = view;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Without data there are no cells, so the gesture is declined.
		if (view.data == null) {
			return false;
		}
		view.selectedIndex = view.getCellIndex((int)e.getX(), (int)e.getY());
		if (view.selectedIndex >= 0) {
			view.invalidate();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		// A value of -1 means no cell was hit on touch-down.
		if (view.selectedIndex == -1) {
			return;
		}
		String url = null;
		String title = null;
		// With 4 columns, index 8 is row 2, column 0, so it takes this branch. url and title stay
		// null there, which skips the menu.
		if (view.selectedIndex % view.columnCount == 0 && view.data.hasChildren()) {
			// Category cells have no link menu.
			view.data.children.get(view.selectedIndex / view.columnCount);
		} else {
			final NavLink link = view.getSelectedLink();
			url = link.url;
			title = link.name;
		}
		if (title != null && url != null) {
			new PopupMenu(view.getContext(), R.array.guide_operation, new GuideMenuListener(this, url, title)).show();
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		if (view.selectedIndex < 0) {
			return false;
		}
		// A column-0 cell is treated as a link only when the data has no children.
		if (view.selectedIndex % view.columnCount != 0 || !view.data.hasChildren()) {
			final NavLink link = view.getSelectedLink();
			BaseActivity activity = (BaseActivity)view.getContext();
			activity.openUrl(link.url, false, false);
		}
		// The selection is cleared even when nothing was opened, so the highlight goes away.
		view.selectedIndex = -1;
		view.invalidate();
		return true;
	}
}
