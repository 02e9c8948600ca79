/*
 * A Runnable that smoothly scrolls the GuideNavView to the stored vertical offset, with x fixed at
 * 0.
 */
package com.norteren.browser.widget;

final class ScrollRunnable implements Runnable {
	final GuideNavView view;
	final int scrollY;

	ScrollRunnable(GuideNavView view, int y) {
		this.view = view;
		this.scrollY = y;
	}

	@Override
	public final void run() {
		view.smoothScrollTo(0, scrollY);
	}
}
