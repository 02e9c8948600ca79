/*
 * A click listener that hides the given MenuPane, whichever view was clicked.
 */
package com.norteren.browser.widget;

import android.view.View;

final class MenuCloseListener implements View.OnClickListener {
	final MenuPane pane;

	MenuCloseListener(MenuPane pane) {
		this.pane = pane;
	}

	@Override
	public final void onClick(View v) {
		pane.hide();
	}
}
