/*
 * Holds the four views of a bookmark row. The constructor that takes a byte only forwards to the
 * private one and ignores the byte.
 */
package com.norteren.browser;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    ImageView typeIcon;
    ImageView checkIcon;
    TextView nameText;
    TextView detailText;
    final BookmarkFragment owner;

    private ItemViewHolder(BookmarkFragment owner) {
        this.owner = owner;
    }

    ItemViewHolder(BookmarkFragment owner, byte marker) {
        this(owner);
    }
}
