/*
 * Drives a scroll animation frame by frame. While the PageView's scroller runs, it moves to the
 * current x and reposts itself 16 ms later; once the scroller finishes, it snaps to the target
 * page.
 */
package com.norteren.browser.widget;

import android.widget.Scroller;

final class PageScrollRunnable implements Runnable {
	final PageView pageView;

	PageScrollRunnable(PageView pageview) {
		super();// java.lang.Object构造函数
		pageView = pageview;
	}

	@Override
	public final void run() {
		Object obj = ((Object) (pageView.scroller));
		if (!((Scroller) (obj)).isFinished()) {
			((Scroller) (obj)).computeScrollOffset();
			pageView.scrollToX(((Scroller) (obj)).getCurrX());
			pageView.view.postDelayed(this, 16L);
			return;
		} else {
			pageView.snapTo(pageView.targetPage);
			return;
		}
	}
}
