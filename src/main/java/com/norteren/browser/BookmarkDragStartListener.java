/*
 * Gives the sortable list a list event listener tied to the bookmark fragment; it declares no
 * methods.
 */
package com.norteren.browser;

import com.norteren.browser.widget.ListEventListener;

final class BookmarkDragStartListener implements ListEventListener {
	final BookmarkFragment fragment;

	BookmarkDragStartListener(BookmarkFragment bookmarkFragment) {
		this.fragment = bookmarkFragment;
	}
}
