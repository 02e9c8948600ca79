/*
 * While sorting, moves the dragged view out of the current column and into the new one. It then
 * makes the new column current, so later insert steps target it, and posts a check that scrolls
 * the view into sight.
 */
package com.norteren.browser.widget;

import android.widget.LinearLayout;

final class ReattachRunnable implements Runnable {
	final ReattachAnimationListener listener;
	final LinearLayout newParent;

	ReattachRunnable(ReattachAnimationListener reattachanimationlistener, LinearLayout linearlayout) {
		listener = reattachanimationlistener;
		newParent = linearlayout;
	}

	public final void run() {
		if (listener.scrollView.isSorting()) {
			CascadeSortableScrollView.clearColumnAnimations(listener.scrollView.currentColumn);
			listener.scrollView.currentColumn.removeView(listener.scrollView.dragItemView);
			CascadeSortableScrollView.clearColumnAnimations(newParent);
			// The removal above must come before this reassignment, or removeView would be called
			// on the new column instead of the old one.
			listener.scrollView.currentColumn = newParent;
			// When the drop index is at or past the child count, the view is appended at the end
			// instead of inserted.
			if (listener.scrollView.dropPosition.index >= newParent.getChildCount()) {
				listener.scrollView.currentColumn.addView(listener.scrollView.dragItemView);
			} else {
				listener.scrollView.currentColumn.addView(listener.scrollView.dragItemView, listener.scrollView.dropPosition.index);
			}
			// Posted rather than run now, so that layout can give the moved view its new bottom
			// first.
			listener.scrollView.currentColumn.post(new ScrollIntoViewRunnable(this));
		}
	}
}
