/*
 * Handles the bookmark toggle on a history row. A page already marked as selected is removed from
 * the bookmark store by URL; otherwise a bookmark with the page's title (used as both title and
 * name) and URL is added with no icon. The row's selected flag changes only when the store reports
 * success. The history list is then redrawn and the bookmark fragment of the hosting
 * JKBookmarkAndHistoryActivity is refreshed.
 */
package com.norteren.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.norteren.browser.bookmark.RecentPage;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncFile;

final class BookmarkToggleListener implements View.OnClickListener {
		final HistoryExpandableAdapter adapter;
		final RecentPage item;

		BookmarkToggleListener(HistoryExpandableAdapter adapter, RecentPage item) {
			this.adapter = adapter;
			this.item = item;
		}

		public void onClick(View v) {
			if (item.isSelected()) {
				boolean deleted = adapter.bookmarkDao.deleteByUrl(item.getUrl());
				if (deleted) {
					item.setSelected(false);
					adapter.notifyDataSetInvalidated();
					JKBookmarkAndHistoryActivity bhActivity = (JKBookmarkAndHistoryActivity) adapter.bookmarkhistoryFragment.getActivity();
					bhActivity.getBookmarkFragment().refresh();
				}
			} else {
				SyncFile bookmarkFile = new SyncFile();
				bookmarkFile.setTitle(item.getTitle());
				bookmarkFile.setName(item.getTitle());
				bookmarkFile.setUrl(item.getUrl());
				long newId = adapter.bookmarkDao.addBookmark((SyncEntry) bookmarkFile, (Bitmap) null);
				// Only a positive id counts as a successful add; zero or a negative value leaves
				// the row unchanged and shows no toast.
				if (newId > 0) {
					item.setSelected(true);
					adapter.notifyDataSetInvalidated();
					JKBookmarkAndHistoryActivity bhActivity = (JKBookmarkAndHistoryActivity) adapter.bookmarkhistoryFragment.getActivity();
					bhActivity.getBookmarkFragment().refresh();
					Toast.makeText(adapter.bookmarkhistoryFragment.getActivity(), R.string.bookmark_added, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
