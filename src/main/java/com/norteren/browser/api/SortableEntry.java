/*
 * Value object for a ranked entry that sorts by date but is compared for equality and hashed by
 * key alone.
 */
package com.norteren.browser.api;

import android.graphics.Bitmap;

import java.util.Date;

public final class SortableEntry implements Comparable {
	Bitmap icon = null;
	String key;
	int sortIndex;
	double rating;
	Date date;
	String category;

	public final double getRating() {
		return rating;
	}

	public final void setRating(double rating) {
		this.rating = rating;
	}

	public final void setSortIndex(int index) {
		this.sortIndex = index;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getKey() {
		return key;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getCategory() {
		return category;
	}

	/**
	 * Orders the oldest date first, and both dates must be non-null. This ordering disagrees with
	 * equals: two entries with different keys and the same date compare as 0, so a TreeSet or
	 * TreeMap keeps only one of them.
	 */
	@Override
	public final int compareTo(Object anotherInstance) {
		if ((date.after(((SortableEntry) anotherInstance).date))) {
			return 1;
		} else if (date.before(((SortableEntry) anotherInstance).date)) {
			return -1;
		} else {
			return 0;
		}
	}

	public final int getSortIndex() {
		return this.sortIndex;
	}

	@Override
	public final int hashCode() {
		// Only the key contributes. A null key gives 31; otherwise the result is 31 plus the key's
		// hash code, which matches equals.
		int prime = 31;
		int result = 1;
		String localKey = this.key;
		result = prime * result + ((localKey == null) ? 0 : localKey.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SortableEntry other = (SortableEntry) obj;
		if (key == null) {
			if (other.key != null)
				return false;
		} else if (!key.equals(other.key))
			return false;
		return true;
	}
}
