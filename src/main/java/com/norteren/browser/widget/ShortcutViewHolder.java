/*
 * Caches the title and icon views of one shortcut cell; ShortcutAdapter stores it as the cell's
 * tag. The byte constructor only exposes the private one inside the package.
 */
package com.norteren.browser.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class ShortcutViewHolder {
    public TextView titleView;
    public ImageView iconView;

    private ShortcutViewHolder() {
    }

    ShortcutViewHolder(byte unused) {
        this();
    }
}
