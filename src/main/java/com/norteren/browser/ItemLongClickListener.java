/*
 * Shows a popup menu with delete, open in background and add to quick start under a long-pressed
 * history row. The page comes from the tag the adapter stores on the row's title view, so group
 * headers get no menu; the choice goes to an ItemMenuHandler for that page.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.bookmark.RecentPage;
import com.norteren.browser.widget.PopupMenu;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final BookmarkHistoryFragment bookmarkhistoryFragment;

	ItemLongClickListener(BookmarkHistoryFragment fragment) {
		bookmarkhistoryFragment = fragment;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long arg3) {
		BookmarkViewHolder vh = (BookmarkViewHolder) view.getTag();
		RecentPage selectedItem = (RecentPage) vh.titleView.getTag(R.string.bookmark_tag);
		if (selectedItem != null) {
			// 显示菜单
			int[] menuIds = { R.string.menu_delete, R.string.menu_open_in_background, R.string.menu_add_to_quickstart };
			PopupMenu menu = new PopupMenu(bookmarkhistoryFragment.getActivity(), menuIds, new ItemMenuHandler(bookmarkhistoryFragment,
					selectedItem));
			// 计算当前可见的第一项，计算子项位置
			int firstVisiblePosition = bookmarkhistoryFragment.listView.getFirstVisiblePosition();
			// position counts all flattened rows, while getChildAt counts only on-screen children,
			// so the first visible position is subtracted; position 12 with first visible 9 gives
			// child 3.
			View childAt = bookmarkhistoryFragment.listView.getChildAt(position - firstVisiblePosition);
			menu.showBelow(childAt);
		}
		return true;
	}

}
