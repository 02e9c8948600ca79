package com.norteren.browser.widget;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list handed in with setItems; subclasses draw the cells.
 */
public abstract class ItemsAdapter extends BaseAdapter {
	private List items;

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
