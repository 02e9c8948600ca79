/*
 * A long-click listener that returns false, so no long click is ever consumed here.
 */
package com.norteren.browser.widget;

import android.view.View;

final class NavItemLongClickListener implements View.OnLongClickListener {
	final GuideNavView view;

	NavItemLongClickListener(GuideNavView view) {
		this.view = view;
	}

	@Override
	public final boolean onLongClick(View v) {
		return false;
	}
}
