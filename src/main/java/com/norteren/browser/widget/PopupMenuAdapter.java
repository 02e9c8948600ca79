/*
 * Supplies the menu's labels to the list as styled text views, one per entry in items; each item
 * and id is just its position.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.browser.R;

final class PopupMenuAdapter extends BaseAdapter {
	final PopupMenu menu;

	public PopupMenuAdapter(PopupMenu popupmenu)
	{
		super();
		menu = popupmenu;
	}

	@Override
	public final int getCount()
	{
		int i;
		if(menu.items == null)
			i = 0;
		else
			i = menu.items.length;
		return i;
	}

	@Override
	public final Object getItem(int i)
	{
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i)
	{
		return (long)i;
	}

	@Override
	public final View getView(int index, View view, ViewGroup viewgroup)
	{
		TextView text = null;
		// Reuses a recycled view only if it is a TextView. Styling is reapplied every time because
		// a recycled row may come from any position; -1 is opaque white.
		if(view == null || !(view instanceof TextView))
			text = new TextView(menu.context);
		else
			text = (TextView)view;
		text.setBackgroundResource(R.drawable.menu_item_bg);
		text.setTextColor(-1);
		text.setTextSize(22F);
		text.setPadding(20, 13, 13, 13);
		text.setText(menu.items[index]);
		return text;
	}
}
