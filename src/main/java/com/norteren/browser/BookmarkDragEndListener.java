/*
 * Gives the sortable list a toolbar listener tied to the bookmark fragment; it declares no
 * methods.
 */
package com.norteren.browser;

import com.norteren.browser.widget.ToolbarListener;

final class BookmarkDragEndListener implements ToolbarListener {
	final BookmarkFragment fragment;

	BookmarkDragEndListener(BookmarkFragment fragment) {
		this.fragment = fragment;
	}
}
