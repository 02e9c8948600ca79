/*
 * A list row that shows one Category as an icon and its name. The constructor inflates the row
 * layout into this LinearLayout and caches the two child views. bind sets the name, gives the icon
 * a placeholder and then sets its URL.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.Category;
import com.norteren.webimage.WebImageView;

public final class CategoryItemView extends LinearLayout {
    Context context;
    Category item;
    WebImageView icon;
    TextView titleView;

    public CategoryItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.appbox_cat_list_item, this, true);
        icon = (WebImageView) findViewById(R.id.appbox_cat_icon_image);
        titleView = (TextView) findViewById(R.id.appbox_cat_name_text);
    }

    public final void bind(Category category) {
        item = category;
        titleView.setText(category.getCategoryName());
        icon.setPlaceholder(getContext().getResources().getDrawable(R.drawable.guide_default));
        // The icon URL comes from getCategoryDesc. When that value is null, setUrl is skipped.
        if (item.getCategoryDesc() != null) {
            icon.setUrl(item.getCategoryDesc());
        }
    }
}
