/*
 * Handles a tap in an action bar drop-down list. It first closes the layout's popup if it is
 * showing, and then acts by the type given at construction. Type 1 sets the title text, type 2
 * reports menu icon index + 3, and type 3 shows the chosen icon and reports it. With no listener
 * set, only the dismiss happens.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.content.MenuIcon;

public final class ActionBarItemClickListener implements AdapterView.OnItemClickListener {
	final ActionBarLayout layout;
	/**
	 * Selects the branch in onItemClick; any value other than 1, 2 or 3 only dismisses the popup.
	 */
	private int type;

	public ActionBarItemClickListener(ActionBarLayout actionbarlayout,
			int type) {
		super();
		layout = actionbarlayout;
		this.type = type;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view,
			int index, long arg3) {
		if (layout.popup.isShowing())
			layout.popup.dismiss();
		if (layout.listener != null)
			if (type == 1) {
				layout.titleView.setText(layout.menuTitles[index]);
			} else if (type == 2) {
				// Offset by 3: list position 0 reads menuIcons item 3 and is reported as 3.
				MenuIcon mi = (MenuIcon) layout.menuIcons.get(index + 3);
				layout.listener.onMenuAction(mi, index + 3);
			} else if (type == 3) {
				MenuIcon menu = (MenuIcon) layout.menuIcons.get(index);
				if (menu.drawable != null)
					layout.iconView.setImageDrawable(((MenuIcon) layout.menuIcons.get(index))
							.drawable);
				layout.listener.onMenuAction(menu, index);
			}
	}
}
