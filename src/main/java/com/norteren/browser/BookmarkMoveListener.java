/*
 * Passes the sortable list's swap of two positions to BookmarkFragment.moveItem, which updates the
 * store and the flat item list.
 */
package com.norteren.browser;

import com.norteren.browser.widget.OffsetChangeListener;

final class BookmarkMoveListener implements OffsetChangeListener {
	final BookmarkFragment fragment;

	BookmarkMoveListener(BookmarkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPositionsSwapped(int oldIndex, int newIndex) {
		this.fragment.moveItem(oldIndex, newIndex);
	}
}
