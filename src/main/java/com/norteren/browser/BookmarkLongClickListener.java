/*
 * Opens the item menu on a long press, passing the entry at that position in the fragment's items
 * along with the position. Returning true marks the long click as handled.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.sync.SyncEntry;

/**
 * Listen for long clicking event.
 */
final class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
	final BookmarkFragment fragment;

	BookmarkLongClickListener(BookmarkFragment bookmarkFragment) {
		this.fragment = bookmarkFragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		this.fragment.showItemMenu(
				(SyncEntry) this.fragment.items.get(position), position);
		return true;
	}
}
