/*
 * Switches the add-quick-start screen between its three pages on message 10, with arg1 giving the
 * target page. When the target differs from initialPage, it moves the selected state between the
 * tab layouts, slides the indicator to the new page, stores the new page and refreshes the views.
 * Other messages and same-page requests only reach the base Handler.
 */
package com.norteren.browser;

import android.os.Handler;
import android.os.Message;
import android.view.animation.TranslateAnimation;

import com.norteren.browser.widget.SearchCategoryLayout;

final class TabSwitchHandler extends Handler {

		final JKAddQuickStartActivity activity;

		int currentTab = 0;

		TabSwitchHandler(JKAddQuickStartActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 10:
				int newTab = Integer.valueOf(msg.arg1);
				if (activity.initialPage != newTab) {

					((SearchCategoryLayout) activity.tabLayouts.get(activity.initialPage)).setSelected(false);

					((SearchCategoryLayout) activity.tabLayouts.get(newTab)).setSelected(true);
					TranslateAnimation animation = null;
					// Page n sits at x = pageWidth * n, except that leaving page 0 starts from
					// indicatorOffset; with pageWidth 200, going from page 2 to page 1 animates
					// from 400 to 200.
					switch (newTab) {
					case 0: {
						if (activity.initialPage == 1)
							animation = new TranslateAnimation(activity.pageWidth, 0, 0, 0);
						else if (activity.initialPage == 2)
							animation = new TranslateAnimation(activity.pageWidth * 2, 0, 0, 0);

					}
						break;
					case 1: {
						if (activity.initialPage == 0)
							animation = new TranslateAnimation(activity.indicatorOffset, activity.pageWidth, 0, 0);
						else if (activity.initialPage == 2)
							animation = new TranslateAnimation(activity.pageWidth * 2, activity.pageWidth, 0, 0);

					}
						break;
					case 2: {
						if (activity.initialPage == 0)
							animation = new TranslateAnimation(activity.indicatorOffset, activity.pageWidth * 2, 0, 0);
						else if (activity.initialPage == 1)
							animation = new TranslateAnimation(activity.pageWidth, activity.pageWidth * 2, 0, 0);
					}
						break;
					}
					// Set before refreshViews so the pager turns to the new tab's page.
					activity.initialPage = newTab;
					// setFillAfter keeps the indicator at its end position once the 300 ms slide
					// finishes.
					animation.setFillAfter(true);
					animation.setDuration(300);
					activity.indicator.startAnimation(animation);
					activity.refreshViews();
				}
				break;

			}
			super.handleMessage(msg);
		}
	}
