/*
 * Fills the fragment's three history groups off the main thread, then opens the first group.
 * doInBackground stores the HistoryDao results for 1, 2 and 3 under the today, yesterday and
 * earlier titles, replacing any earlier lists, so groupedItems ends with three keys. onPostExecute
 * redraws the list and expands the first group only if it has entries.
 */
package com.norteren.browser;

import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;

/**
	 * 从数据库中加载历史记录
	 * 
	 */
	final class LoadHistoryTask extends AsyncTask {
		final BookmarkHistoryFragment fragment;

		LoadHistoryTask(BookmarkHistoryFragment f) {
			fragment = f;
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			fragment.todayItems = fragment.historyDao.getHistory(1);
			fragment.groupedItems.put(fragment.tabTitles[0], fragment.todayItems);

			fragment.yesterdayItems = fragment.historyDao.getHistory(2);
			fragment.groupedItems.put(fragment.tabTitles[1], fragment.yesterdayItems);

			fragment.earlierItems = fragment.historyDao.getHistory(3);
			fragment.groupedItems.put(fragment.tabTitles[2], fragment.earlierItems);

			return 0;
		}

		@Override
		protected void onPostExecute(Object result) {
			fragment.adapter.notifyDataSetChanged();
			if (fragment.groupedItems.size() > 0 && ((ArrayList) fragment.groupedItems.get(fragment.tabTitles[0])).size() > 0) {
				try {
					// Build.VERSION.SDK holds the API level as a string; above 14 the animated
					// expandGroup overload is used, and any exception is only printed.
					if (Integer.valueOf(Build.VERSION.SDK).intValue() > 14) {
						fragment.listView.expandGroup(0, true);
					} else {
						fragment.listView.expandGroup(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
