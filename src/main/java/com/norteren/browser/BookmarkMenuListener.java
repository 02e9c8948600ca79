/*
 * Acts on the menu shown for a single bookmark, by index into the fragment's four-entry menu:
 * delete, edit, open in the background, or add to quick access. Delete, edit and quick access call
 * back into the fragment; opening sends a broadcast.
 */
package com.norteren.browser;

import android.content.Intent;

import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncFile;
import com.norteren.browser.widget.MenuSelectCallback;

/**
 * Listen for menu click.
 */
final class BookmarkMenuListener implements MenuSelectCallback {
	final BookmarkFragment fragment;
	final SyncEntry node;
	final int position;

	BookmarkMenuListener(BookmarkFragment fragment, SyncEntry node, int position) {
		this.fragment = fragment;
		this.node = node;
		this.position = position;
	}

	@Override
	public final void onItemSelected(int itemIndex) {
		switch (itemIndex) {
		case 0 /* R.string.delete_menu */:
			this.fragment.deleteItem(this.node);
			break;

		case 1 /* R.string.edit_menu */:
			// Saved before editItem so the edit result can replace this row.
			this.fragment.editPosition = this.position;
			this.fragment.editItem(this.node);
			break;

		case 2 /* R.string.add_homepage */:
			// The cast to SyncFile holds because the fragment builds this menu only for file
			// entries.
			Intent intent = new Intent("com.norteren.browser.OPEN_URL_BACKGROUND");
			intent.putExtra("open_url", ((SyncFile) this.node).getUrl());
			this.fragment.getActivity().sendBroadcast(intent);
			break;

		case 3 /* R.string.bookmark_quickaccess_add_tag */:
			this.fragment.addQuickAccess((SyncFile) this.node);
			break;

		default:
			break;
		}
	}
}
