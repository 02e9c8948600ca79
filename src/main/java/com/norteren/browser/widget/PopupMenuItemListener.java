/*
 * Handles a tap in the anchored menu from showBelow(). The callback gets the position first, then
 * the window closes only if it exists and is showing.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.AdapterView;

final class PopupMenuItemListener implements AdapterView.OnItemClickListener {
	final PopupMenu menu;

	PopupMenuItemListener(PopupMenu popupmenu) {
		super();// java.lang.Object构造函数
		menu = popupmenu;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		if (menu.listener != null)
			menu.listener.onItemSelected(i);
		if (menu.popupWindow != null && menu.popupWindow.isShowing())
			menu.popupWindow.dismiss();
	}
}
