/*
 * Acts on the page a history-row menu was opened for. Choice 0 deletes the page, 1 broadcasts its
 * URL so it opens in the background, and 2 broadcasts its title and URL so a quick-start entry can
 * be created.
 */
package com.norteren.browser;

import android.content.Intent;

import com.norteren.browser.bookmark.RecentPage;
import com.norteren.browser.widget.MenuSelectCallback;

import java.util.ArrayList;

final class ItemMenuHandler implements MenuSelectCallback {
		final RecentPage newItem;
		final BookmarkHistoryFragment bookmarkhistoryFragment;

		ItemMenuHandler(BookmarkHistoryFragment fragment, RecentPage newItem) {
			bookmarkhistoryFragment = fragment;
			this.newItem = newItem;
		}

		public void onItemSelected(int menuId) {
			switch (menuId) {
			// 删除
			case 0:
				// 数据库中删除
				int deleteCount = bookmarkhistoryFragment.historyDao.deleteByUrl(newItem.getUrl());
				// The database delete is by URL, but in memory the labelled break stops both loops
				// at the first entry with that URL, so only that one entry is removed from the
				// groups.
				if (deleteCount > 0) {
					// 内存中删除
					groupLoop:
					for (int i = 0; i < bookmarkhistoryFragment.groupedItems.size(); i++) {
						ArrayList itemList = (ArrayList) bookmarkhistoryFragment.groupedItems.get(bookmarkhistoryFragment.tabTitles[i]);
						for (int j = 0; j < itemList.size(); j++) {
							RecentPage page = (RecentPage) itemList.get(j);
							if (page.getUrl().equals(newItem.getUrl())) {
								itemList.remove(j);
								break groupLoop;
							}
						}
					}
				}
				// The list is redrawn even when the database reported no deleted rows.
				bookmarkhistoryFragment.adapter.notifyDataSetChanged();
				break;
			// 后台打开
			case 1:
				Intent intent = new Intent("com.norteren.browser.OPEN_URL_BACKGROUND");
				intent.putExtra("open_url", newItem.getUrl());
				bookmarkhistoryFragment.getActivity().sendBroadcast(intent);
				break;
			// 加入快速启动
			case 2:
				Intent intent2 = new Intent();
				intent2.putExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_TITLE, newItem.getTitle());
				intent2.putExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_URL, newItem.getUrl());
				intent2.setAction("com.norteren.browser.CREATE_QUICKACCESS");
				bookmarkhistoryFragment.getActivity().sendBroadcast(intent2);
				break;
			}

		}

	}
