/*
 * Holds the URL and title of a long-pressed guide link and acts on the chosen PopupMenu entry
 * through the hosting BaseActivity.
 */
package com.norteren.browser.widget;

import com.norteren.browser.BaseActivity;

final class GuideMenuListener implements MenuSelectCallback {
		/*package*/ final String url;
		/*package*/ final String title;
		/*package*/ final GuideGestureListener outer;

		GuideMenuListener(GuideGestureListener l, String url, String title) {
			this.outer = l;
			this.url = url;
			this.title = title;
		}

		@Override
		public final void onItemSelected(int item) {
			BaseActivity activity = (BaseActivity)outer.view.getContext();
			// Positions 0 and 1 both open the URL and differ only in the two flags passed.
			// Positions outside 0 to 4 do nothing.
			switch (item) {
			case 0:
				activity.openUrl(url, false, false);
				break;
			case 1:
				activity.openUrl(url, true, true);
			break;
			case 2:
				activity.onShareWebSite(title, url);
				break;
			case 3:
				activity.addBookmark(title, url);
				break;
			case 4:
				activity.copyLink(title, url);
				break;
			}
		}
	}
