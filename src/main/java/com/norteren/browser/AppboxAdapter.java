/*
 * Supplies one row per entry of the activity's categories list, building a CategoryItemView for
 * each row and binding it to that Category.
 */
package com.norteren.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norteren.browser.bookmark.Category;
import com.norteren.browser.widget.CategoryItemView;

class AppboxAdapter extends BaseAdapter {
	AppboxMgrActivity activity;

	AppboxAdapter(AppboxMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made on every call and convertView is ignored, so rows are never recycled.
		CategoryItemView cv = new CategoryItemView(activity);
		cv.bind((Category) activity.categories.get(position));
		return cv;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public int getCount() {
		return activity.categories.size();
	}
}
