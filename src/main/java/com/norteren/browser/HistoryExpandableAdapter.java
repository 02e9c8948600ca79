/*
 * Adapts the fragment's grouped history to the expandable list without holding any data of its
 * own. Each group lookup turns a position into a title from tabTitles and uses that title as the
 * key into groupedItems. Group rows show the title and an expand or collapse arrow. Child rows
 * show a page's title, its URL and a bookmark toggle whose BookmarkToggleListener uses this
 * adapter's BookmarkStore.
 */
package com.norteren.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.bookmark.RecentPage;
import com.norteren.browser.database.BookmarkStore;

import java.util.ArrayList;

final class HistoryExpandableAdapter extends BaseExpandableListAdapter {

	final BookmarkHistoryFragment bookmarkhistoryFragment;

	HistoryExpandableAdapter(BookmarkHistoryFragment fragment) {
		bookmarkhistoryFragment = fragment;
		// The fragment must already be attached to an activity when the adapter is built, because
		// the inflater is taken from getActivity().
		inflater = LayoutInflater.from(bookmarkhistoryFragment.getActivity());
		bookmarkDao = new BookmarkStore();
	}

	public Object getChild(int groupPosition, int childPosition) {
		ArrayList itemList = (ArrayList) bookmarkhistoryFragment.groupedItems.get(bookmarkhistoryFragment.tabTitles[groupPosition]);
		return itemList.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		BookmarkViewHolder vh;
		// A recycled view without a tag is treated like a missing one and inflated afresh, so
		// every view returned here carries a holder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.bookmark_item, null);
			// 初始化VH
			vh = new BookmarkViewHolder(bookmarkhistoryFragment);
			vh.icon = (ImageView) convertView.findViewById(R.id.icon);
			vh.toggleIcon = (ImageView) convertView.findViewById(R.id.toggle_btn);
			vh.titleView = (TextView) convertView.findViewById(R.id.title);
			vh.urlView = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(vh);
		} else {
			// 直接获取VH
			vh = (BookmarkViewHolder) convertView.getTag();

		}
		// 获取数据
		ArrayList itemList = (ArrayList) bookmarkhistoryFragment.groupedItems.get(bookmarkhistoryFragment.tabTitles[groupPosition]);
		// The page is also stored on the title view under R.string.bookmark_tag;
		// ItemLongClickListener reads it back to find the long-pressed page, and group headers
		// carry no such tag.
		RecentPage item = (RecentPage) itemList.get(childPosition);
		// 将item与view关联起来
		vh.titleView.setTag(R.string.bookmark_tag, item);

		vh.titleView.setText(item.getTitle());
		vh.urlView.setText(item.getUrl());

		if (item.isSelected()) {
			vh.toggleIcon.setImageResource(R.drawable.bookmark_toggle_selected);
		} else {
			vh.toggleIcon.setImageResource(R.drawable.bookmark_toggle_btn);
		}
		// A fresh toggle listener is bound on every call so that a recycled row never acts on the
		// page it showed before.
		vh.toggleIcon.setOnClickListener(new BookmarkToggleListener(this, item));

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		ArrayList itemList = (ArrayList) bookmarkhistoryFragment.groupedItems.get(bookmarkhistoryFragment.tabTitles[groupPosition]);
		return itemList.size();
	}

	public Object getGroup(int groupPosition) {
		return bookmarkhistoryFragment.groupedItems.get(bookmarkhistoryFragment.tabTitles[groupPosition]);
	}

	/**
	 * Counts the keys in groupedItems: zero before the first load, then three, since
	 * LoadHistoryTask puts all three titles on every run.
	 */
	public int getGroupCount() {
		return bookmarkhistoryFragment.groupedItems.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		BookmarkViewHolder vh;
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(R.layout.bookmark_time_group_item, null);
			// 初始化VH
			vh = new BookmarkViewHolder(bookmarkhistoryFragment);
			vh.icon = (ImageView) convertView.findViewById(R.id.icon);
			vh.toggleIcon = (ImageView) convertView.findViewById(R.id.group_indicator);
			vh.titleView = (TextView) convertView.findViewById(R.id.group_title);
			convertView.setTag(vh);
		} else {
			// 直接获取VH
			vh = (BookmarkViewHolder) convertView.getTag();
		}

		ArrayList itemList = (ArrayList) bookmarkhistoryFragment.groupedItems.get(bookmarkhistoryFragment.tabTitles[groupPosition]);
		// An empty group shows the collapsed arrow even when the list reports it as expanded.
		if (itemList.size() > 0) {
			if (isExpanded) {
				vh.toggleIcon.setImageResource(R.drawable.group_item_expand);
			} else {
				vh.toggleIcon.setImageResource(R.drawable.group_item_collapse);
			}
		} else {
			vh.toggleIcon.setImageResource(R.drawable.group_item_collapse);
		}
		vh.titleView.setText(bookmarkhistoryFragment.tabTitles[groupPosition]);

		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	BookmarkStore bookmarkDao;
	LayoutInflater inflater;
}
