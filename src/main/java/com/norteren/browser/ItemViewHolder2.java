package com.norteren.browser;

import android.widget.TextView;

/**
 * The view holder of page need to suggest.
 */
final class ItemViewHolder2 {
	final StringArrayAdapter adapter;
	/**
	 * Set once when the row is inflated and reused on every later bind.
	 */
	TextView label;

	ItemViewHolder2(StringArrayAdapter stringArrayAdapter) {
		this.adapter = stringArrayAdapter;
	}
}
