/*
 * Finds the tapped tab's position among tabStrip's children by identity, highlights that tab and
 * smoothly moves the pager there. A view that is not in the strip changes nothing.
 */
package com.norteren.browser.widget;

import android.view.View;

final class MenuTabClickListener implements View.OnClickListener {
	final MenuPane pane;

	MenuTabClickListener(MenuPane pane) {
		this.pane = pane;
	}

	@Override
	public final void onClick(View v) {
		final int c = pane.tabStrip.getChildCount();
		for (int i=0;i<c;i++) {
			if (pane.tabStrip.getChildAt(i) == v) {
				pane.setTabBackground(i);
				pane.viewPager.setCurrentItem(i, true);
				break;
			}
		}
	}
}
