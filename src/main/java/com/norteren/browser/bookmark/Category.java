/*
 * Groups AppItem entries under an id, name and description; the item list is supplied whole by
 * setItems and searched by findItemById.
 */
package com.norteren.browser.bookmark;

import java.util.Iterator;
import java.util.List;

/**
 * This bean is used store categories' info.
 */
public final class Category {
	int categoryId;
	String categoryName;
	String categoryDesc;

	/**
	 * Raw list expected to hold only AppItem elements, since findItemById casts each one.
	 */
	List items;

	public final int getCategoryId() {
		return categoryId;
	}

	public final void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public final void setCategoryName(String name) {
		this.categoryName = name;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	/**
	 * Linear scan returning the first item whose id matches, or null when none does; items must
	 * have been set first, because the iterator is taken from it directly.
	 */
	public final AppItem findItemById(int id) {
		Iterator iter = items.iterator();
		while (iter.hasNext()) {
			AppItem appItem = (AppItem) iter.next();
			if (appItem.id == id) {
				return appItem;
			}
		}

		return null;
	}

	public final String getCategoryName() {
		return categoryName;
	}

	public final void setCategoryDesc(String desc) {
		this.categoryDesc = desc;
	}

	public final List getItems() {
		return items;
	}

	public final String getCategoryDesc() {
		return categoryDesc;
	}
}
