/*
 * Pages a ViewPager through the Toolbar's prebuilt pages array: each page view is added to the
 * container when instantiated, removed when destroyed, and serves as its own key.
 */
package com.norteren.browser.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class ToolbarPagerAdapter extends PagerAdapter {
	final Toolbar toolbar;

	private ToolbarPagerAdapter(Toolbar toolbar1) {
		super();
		toolbar = toolbar1;
	}

	ToolbarPagerAdapter(Toolbar toolbar1, byte byte0) {
		this(toolbar1);
	}

	@Override
	public final void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		viewgroup.removeView(toolbar.pages[i]);
	}

	@Override
	public final int getCount() {
		return toolbar.pages.length;
	}

	@Override
	public final Object instantiateItem(ViewGroup viewgroup, int i) {
		viewgroup.addView(toolbar.pages[i]);
		return toolbar.pages[i];
	}

	@Override
	public final boolean isViewFromObject(View view, Object obj) {
		// An identity comparison is enough because instantiateItem returns the page view itself as
		// the key.
		if (view == obj)
			return true;
		else
			return false;
	}
}
