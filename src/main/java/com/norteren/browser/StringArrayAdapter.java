/*
 * Shows a fixed string array as suggestion rows, one TextView each, reusing recycled rows through
 * an ItemViewHolder2 kept in the view's tag.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter showing an array of strings.
 */
final class StringArrayAdapter extends BaseAdapter {
	final BaseActivity activity;
	final Context context;
	final String[] items;

	StringArrayAdapter(BaseActivity baseActivity, Context context,
			String[] items) {
		this.activity = baseActivity;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.length;
	}

	@Override
	public final Object getItem(int position) {
		// Rows expose no item object; callers read the string array by position instead, as
		// SuggestionClickListener does.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemViewHolder2 holder;

		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater
					.inflate(R.layout.item_suggestion_list_item, null);
			holder = new ItemViewHolder2(this);
			// The inflated layout's root is itself the TextView, so the row view is cast directly
			// and the holder needs no lookup.
			holder.label = (TextView) view;
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder2) view.getTag();
		}

		holder.label.setText(items[position]);

		return view;
	}
}
