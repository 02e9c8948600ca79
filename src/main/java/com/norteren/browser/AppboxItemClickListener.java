/*
 * Toggles the checkbox of an app-box row when any part of the row is tapped; the row view must be
 * an AppBoxItemView, or the cast in onItemClick fails.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.norteren.browser.widget.AppBoxItemView;

final class AppboxItemClickListener implements AdapterView.OnItemClickListener {

	final AppboxMgrActivity activity;

	AppboxItemClickListener(AppboxMgrActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
		/*
		 * 点击整行时切换复选框的选中状态
		 */
		AppBoxItemView itemView = (AppBoxItemView) view;
		CheckBox cb = itemView.getCheckBox();
		cb.setChecked(!cb.isChecked());
	}
}
