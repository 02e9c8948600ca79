/*
 * Acts on the two-entry menu shown for a folder, by index: 0 deletes through the fragment, which
 * asks for confirmation first, and 1 records the row position and opens the folder editor. Any
 * other index does nothing.
 */
package com.norteren.browser;

import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.widget.MenuSelectCallback;

final class FolderMenuListener implements MenuSelectCallback {
	final BookmarkFragment fragment;
	final SyncEntry node;
	final int position;

	FolderMenuListener(BookmarkFragment fragment, SyncEntry node, int position) {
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
			this.fragment.editPosition = this.position;
			this.fragment.editItem(this.node);
			break;

		default:
			break;
		}
	}
}
