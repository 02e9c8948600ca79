/*
 * Fills the add-quick-start form's title and URL fields from the tapped row, choosing the source
 * by the activity's current page. Page 0 reads the row's QuickStartViewHolder. Page 1 moves
 * dbCursor to the row and takes columns 5 and 6. Any other page moves historyCursor to the row and
 * takes columns 1 and 2.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

final class QuickStartItemClickListener implements AdapterView.OnItemClickListener {

		final JKAddQuickStartActivity addQuickStartActivity;

		QuickStartItemClickListener(JKAddQuickStartActivity activity) {
			addQuickStartActivity = activity;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
			/*
			 * view参数为被点击的view， 若为热门收藏夹，直接从VH获得数据
			 * 若为收藏夹或历史记录，则从游标中获取
			 */
			if (addQuickStartActivity.initialPage != 0) {
				// 收藏夹/历史记录click
				if (addQuickStartActivity.initialPage == 1) {
					// The chosen cursor is also kept in the activity's cursor field, and the
					// picked values stay in its title and url fields.
					addQuickStartActivity.cursor = addQuickStartActivity.dbCursor;
					addQuickStartActivity.cursor.moveToPosition(position);
					addQuickStartActivity.title = addQuickStartActivity.cursor.getString(5);
					addQuickStartActivity.url = addQuickStartActivity.cursor.getString(6);
					com.umeng.a.a_2.a(addQuickStartActivity, "addquickstart_bookmarkclick");
				} else {
					addQuickStartActivity.cursor = addQuickStartActivity.historyCursor;
					addQuickStartActivity.cursor.moveToPosition(position);
					addQuickStartActivity.title = addQuickStartActivity.cursor.getString(1);
					addQuickStartActivity.url = addQuickStartActivity.cursor.getString(2);
					com.umeng.a.a_2.a(addQuickStartActivity, "addquickstart_historyclick");

				}

				addQuickStartActivity.titleView.setText(addQuickStartActivity.title);
				addQuickStartActivity.urlView.setText(addQuickStartActivity.url);
			} else {
				QuickStartViewHolder vh = (QuickStartViewHolder) view.getTag();
				// A row without a holder is ignored and leaves the form unchanged.
				if (vh != null) {
					addQuickStartActivity.titleView.setText(vh.title.getText());
					addQuickStartActivity.urlView.setText(vh.subtitle.getText());
					com.umeng.a.a_2.a(addQuickStartActivity, "addquickstart_hotclick");
				}
			}

		}
	}
