package com.norteren.browser.widget;

/**
 * A tile's place in CascadeSortableScrollView: its column and its index in that column.
 */
final class ItemPosition {
	int index;
	int column;

	ItemPosition(int index, int column) {
		this.index = index;
		this.column = column;
	}
}
