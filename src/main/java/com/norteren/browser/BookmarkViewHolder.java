/*
 * Caches the views of one history row or group header so the adapter skips repeated lookups; group
 * headers leave urlView unset.
 */
package com.norteren.browser;

import android.widget.ImageView;
import android.widget.TextView;

final class BookmarkViewHolder {
	ImageView icon;
	ImageView toggleIcon;
	TextView titleView;
	TextView urlView;

	final BookmarkHistoryFragment bookmarkhistoryFragment;

	BookmarkViewHolder(BookmarkHistoryFragment fragment) {
		bookmarkhistoryFragment = fragment;
	}
}
