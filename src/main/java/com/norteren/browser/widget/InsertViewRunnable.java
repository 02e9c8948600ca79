/*
 * Moves the dragged view to a new index inside its current column, but only while the scroll view
 * is still sorting; otherwise it does nothing.
 */
package com.norteren.browser.widget;

final class InsertViewRunnable implements Runnable {
	final InsertAnimationListener listener;
	final int index;

	InsertViewRunnable(
			InsertAnimationListener insertanimationlistener, int i) {
		listener = insertanimationlistener;
		index = i;
	}

	public final void run() {
		if (listener.scrollView.isSorting()) {
			// Pending animations are cleared before the view is moved.
			CascadeSortableScrollView.clearColumnAnimations(listener.scrollView.currentColumn);
			listener.scrollView.currentColumn.removeView(listener.scrollView.dragItemView);
			// The index is checked against the count after removal. With 4 children, removal
			// leaves 3, so index 3 appends the view and index 1 makes it the second child.
			if (index < listener.scrollView.currentColumn.getChildCount()) {
				listener.scrollView.currentColumn.addView(listener.scrollView.dragItemView, index);
			} else {
				listener.scrollView.currentColumn.addView(listener.scrollView.dragItemView);
			}
		}
	}
}
