/*
 * Handles a tap in the centred menu from show(). The callback gets the zero-based position first,
 * then the window closes if it is still open.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.AdapterView;

final class PopupMenuClickListener implements AdapterView.OnItemClickListener {
	final PopupMenu menu;

	PopupMenuClickListener(PopupMenu popupmenu) {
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
