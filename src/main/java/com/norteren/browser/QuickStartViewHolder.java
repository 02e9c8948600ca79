package com.norteren.browser;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's icon, title and subtitle views, which are filled in after construction.
 */
final class QuickStartViewHolder
{
    final JKAddQuickStartActivity activity;
    ImageView icon;
    TextView subtitle;
    TextView title;

    private QuickStartViewHolder(JKAddQuickStartActivity jkaddquickstartactivity)
    {
        activity = jkaddquickstartactivity;
    }

    /**
     * The byte argument is ignored.
     */
    QuickStartViewHolder(JKAddQuickStartActivity jkaddquickstartactivity, byte byte0)
    {
        this(jkaddquickstartactivity);
    }
}
