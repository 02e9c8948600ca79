/*
 * Supplies one page of menu icons to a grid. The constructor looks up a MenuIcon for every id in
 * row index of MenuPane.tabItemIds. getView inflates or reuses an ImageView for each icon, ties
 * the icon to that view and sets its picture. For seven icon ids the picture comes from a flag in
 * pane.prefsManager instead of the icon's own drawable, so each bind shows the current setting.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norteren.browser.R;
import com.norteren.browser.content.MenuIcon;

import java.util.ArrayList;
import java.util.List;

final class MenuItemAdapter extends BaseAdapter {
		/**
		 * MenuIcons in tabItemIds order, so an index in this list equals the cell's position in
		 * the grid.
		 */
		private List items = new ArrayList();
		/*package*/ LayoutInflater inflater = null;
		private int category = 0;
		final MenuPane pane;

		public MenuItemAdapter(MenuPane pane, Context ctx, int index) {
			super();
			this.pane = pane;
			inflater = LayoutInflater.from(ctx);
			// index must be a valid row of tabItemIds; it also picks which page is used as the
			// inflate parent.
			int len = MenuPane.tabItemIds[index].length;
			category = index;
			for(int i=0;i<len;i++) {
				MenuIcon icon = MenuIcon.get(MenuPane.tabItemIds[index][i]);
				items.add(icon);
			}
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public final long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			final View v;
			if (convertView == null) {
				// The page is passed only for layout parameters; with attachToRoot false, adding
				// the view is left to the grid.
				v = inflater.inflate(R.layout.menupane_icon, pane.pages[category], false);
			} else {
				v = convertView;
			}
			final MenuIcon mi = (MenuIcon)items.get(position);
			// Each bind points the icon at its current view, because recycled views move between
			// positions.
			mi.setView(v);
			final ImageView i = (ImageView)v;
			// The icon's own drawable is set first, and the switch below overrides it for the
			// listed ids.
			i.setImageDrawable(mi.drawable);
			switch (mi.id) {
			case 24:
				i.setImageResource(pane.prefsManager.isAppHasNew() ?
						R.drawable.menu_favstar : R.drawable.menu_bookmark);
				break;
			case 19:
				i.setImageResource(pane.prefsManager.isPrivacyMode() ?
						R.drawable.js_open_link : R.drawable.js_close_link);
				break;
			case 27:
				i.setImageResource(pane.prefsManager.isSkinHasNew() ?
						R.drawable.goback_disable : R.drawable.menu_back);
				break;
			case 6:
				if (pane.prefsManager.isExtensionHasNew()) {
					i.setImageResource(R.drawable.text_only_on);
				} else {
					i.setImageResource(R.drawable.text_only_off);
				}
				break;
			case 8:
				i.setImageResource(pane.prefsManager.isNightMode() ?
						R.drawable.night_mode_hl : R.drawable.night_mode_light);
				break;
			case 10:
				i.setImageResource(pane.prefsManager.isFullscreen() ?
						R.drawable.fullscreen_on : R.drawable.fullscreen_off);
				break;
			case 21:
				if (!pane.prefsManager.isImageEnabled()) {
					i.setImageResource(R.drawable.reload_disable);
				} else {
					i.setImageResource(R.drawable.reload_menuitem);
				}
				break;
			}
			return v;
		}

		@Override
		public final boolean isEnabled(int position) {
			// Cells whose icon has updated set to false are disabled and cannot be clicked.
			final MenuIcon mi = (MenuIcon)items.get(position);
			return mi.updated;
		}
	}
