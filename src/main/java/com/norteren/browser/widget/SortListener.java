package com.norteren.browser.widget;

import com.norteren.browser.bookmark.AppItem;

import java.util.List;

/**
 * Told by CascadeSortableScrollView when a tile was deleted and when the tiles' order is final.
 */
interface SortListener {
	void onItemDeleted(AppItem item);

	void onOrderChanged(List items);
}
