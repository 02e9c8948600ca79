/*
 * Gesture listener that claims a scroll only when the scroll is more vertical than horizontal.
 */
package com.norteren.browser.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PageViewScrollListener extends
		GestureDetector.SimpleOnGestureListener {
	final PageView pageView;

	PageViewScrollListener(PageView pageview) {
		super();// android.view.GestureDetector$SimpleOnGestureListener
				// 构造函数
		pageView = pageview;
	}

	@Override
	public final boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		boolean result;
		try {
			// f is the x distance and f1 the y distance. For example, dx 3 with dy 10 returns
			// true, while dx 10 with dy 3, or equal distances, return false.
			if (Math.abs(f1) - Math.abs(f) > 0.0F) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception exception) {
			result = super.onScroll(motionevent, motionevent1, f, f1);
		}
		return result;
	}
}
