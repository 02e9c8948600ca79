/*
 * Feeds a list view with the app items of one category, reading the category's item list on every
 * call so later changes show after a data-set change. Each row reuses the recycled AppBoxItemView
 * or creates one, then binds the AppItem at that position to it.
 */
package com.norteren.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.bookmark.Category;
import com.norteren.browser.widget.AppBoxItemView;

/**
 * Adapter over the items of a category.
 */
final class AppboxItemAdapter extends BaseAdapter {
	final AppboxMgrActivity activity;
	private Category data;

	public AppboxItemAdapter(AppboxMgrActivity activity, Category data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public int getCount() {
		return this.data.getItems().size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the item's name string rather than the AppItem, while getView reads the
		// AppItem itself.
		return ((AppItem) data.getItems().get(position)).getItemName();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppBoxItemView appBoxItemView = null;

		if (convertView == null) {
			appBoxItemView = new AppBoxItemView(this.activity);
		} else {
			appBoxItemView = (AppBoxItemView) convertView;
		}

		AppItem currentAppItem = (AppItem) data.getItems().get(position);
		appBoxItemView.bind(currentAppItem);

		return appBoxItemView;
	}
}
