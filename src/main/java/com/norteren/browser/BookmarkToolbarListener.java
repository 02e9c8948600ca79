/*
 * Handles the bookmark screen's four toolbar buttons by comparing the clicked view with the
 * fragment's button fields: back finishes the activity, sync signs in or syncs, new folder opens
 * the folder screen, and clear asks for confirmation first.
 */
package com.norteren.browser;

import android.content.Intent;
import android.view.View;

/**
 * Listener for toolbar of bookmarks.
 */
final class BookmarkToolbarListener implements View.OnClickListener {
	final BookmarkFragment fragment;

	BookmarkToolbarListener(BookmarkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (view == this.fragment.backButton) {
			this.fragment.getActivity().finish();
		} else if (view == this.fragment.syncButton) {
			this.fragment.syncBookmarks();
		} else if (view == this.fragment.newFolderButton) {
			Intent intent = new Intent();
			intent.setAction("com.norteren.browser.CREATE_FOLDER");
			intent.setClass(this.fragment.getActivity(),
					JKAddFolderActivity.class);
			// Request code 12 makes the fragment's onActivityResult reload the list on success.
			this.fragment.startActivityForResult(intent, 12);
		} else if (view == this.fragment.clearButton) {
			this.fragment.showClearDialog();
		}
	}
}
