/*
 * Opens the tapped history entry. The group position selects a title from tabTitles, that title
 * selects the group's list in groupedItems, and the child position selects the page whose URL goes
 * to BaseActivity.openUrl. Returning true marks the click as handled.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.ExpandableListView;

import com.norteren.browser.bookmark.RecentPage;

import java.util.ArrayList;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {

	final BookmarkHistoryFragment bookmarkhistoryFragment;

	ChildClickListener(BookmarkHistoryFragment fragment) {
		bookmarkhistoryFragment = fragment;
	}

	public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long arg4) {
		com.umeng.a.a_2.a(bookmarkhistoryFragment.getActivity(), "history_listclick");
		ArrayList<RecentPage> childList = (ArrayList) bookmarkhistoryFragment.groupedItems.get(bookmarkhistoryFragment.tabTitles[groupPosition]);
		RecentPage item = childList.get(childPosition);
		((BaseActivity) bookmarkhistoryFragment.getActivity()).openUrl(item.getUrl(), false, true);
		return true;
	}

}
