package com.norteren.browser.widget;

/**
 * Recomputes CascadeView's bottom once a layout pass has placed the last item.
 */
final class MaxScrollRunnable implements Runnable {
	final CascadeView view;

	MaxScrollRunnable(CascadeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.updateMaxScroll();
	}
}
