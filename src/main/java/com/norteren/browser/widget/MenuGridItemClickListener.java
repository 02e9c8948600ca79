/*
 * Maps a tapped grid cell to its MenuIcon through MenuPane.tabItemIds and the page's category. It
 * reports the icon to the callback, hides the pane and clears the highlight.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.content.MenuIcon;

final class MenuGridItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Must be set to the grid's page index before any click, because it picks the row of
	 * tabItemIds.
	 */
	public int category;
	final MenuPane pane;

	MenuGridItemClickListener(MenuPane pane) {
		this.pane = pane;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// When no callback is set, taps are ignored and the pane stays open.
		if (pane.panelCallback != null) {
			final MenuIcon mi = MenuIcon.get(MenuPane.tabItemIds[category][position]);
			pane.panelCallback.onMenuItemSelected(mi);
			pane.hide();
			pane.clearHighlightedItem();
		}
	}
}
