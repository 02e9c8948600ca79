/*
 * Pages a fixed array of prebuilt views from MenuPane.pages. instantiateItem adds a page to the
 * container and returns the view itself as the key, which is why isViewFromObject compares by
 * identity. destroyItem removes the view again but keeps it in the array for reuse.
 */
package com.norteren.browser.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class MenuPagerAdapter extends PagerAdapter {
		final MenuPane pane;

		MenuPagerAdapter(MenuPane pane) {
			super();
			this.pane = pane;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pane.pages[position]);
		}

		@Override
		public final int getCount() {
			return pane.pages.length;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			container.addView(pane.pages[position]);
			return pane.pages[position];
		}

		@Override
		public final boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}
