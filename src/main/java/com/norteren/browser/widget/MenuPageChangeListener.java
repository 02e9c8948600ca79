/*
 * Keeps the MenuPane tab highlight in step with the pager. Whenever a page becomes selected, by
 * swipe or by code, its tab background is updated; scroll callbacks are ignored.
 */
package com.norteren.browser.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class MenuPageChangeListener implements OnPageChangeListener {
	final MenuPane pane;

	MenuPageChangeListener(MenuPane pane) {
		this.pane = pane;
	}

	@Override
	public final void onPageSelected(int position) {
		pane.setTabBackground(position);
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}
}
