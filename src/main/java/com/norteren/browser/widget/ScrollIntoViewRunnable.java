/*
 * Scrolls down just far enough to bring the dragged view's bottom edge into the visible area; it
 * never scrolls up.
 */
package com.norteren.browser.widget;

final class ScrollIntoViewRunnable implements Runnable {
	final ReattachRunnable task;

	ScrollIntoViewRunnable(ReattachRunnable reattachrunnable) {
		task = reattachrunnable;
	}

	public final void run() {
		// Example: bottom 1300, scrollY 200 and height 1000 give 1100 > 1000, so the view scrolls
		// by 100.
		if (task.listener.scrollView.dragItemView.getBottom() - task.listener.scrollView
				.getScrollY() > task.listener.scrollView.getHeight()) {
			task.listener.scrollView
					.smoothScrollBy(0, (task.listener.scrollView.dragItemView.getBottom() - task.listener.scrollView
							.getScrollY()) - task.listener.scrollView.getHeight());
		}
	}
}
