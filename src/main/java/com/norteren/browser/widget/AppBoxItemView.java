/*
 * A list row that shows one AppItem as an icon loaded from a URL, three text lines and a checkbox.
 * The constructor inflates the row layout into the view and caches its child views. bind fills
 * them from an item, and it can be called again to show another item.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.webimage.WebImageView;

public final class AppBoxItemView extends LinearLayout {
    Context context;
    AppItem item;
    WebImageView icon;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    CheckBox checkBox;

    public AppBoxItemView(Context context) {
        super(context);
        this.context = context;
        // attachToRoot is true, so the inflated children go straight into this LinearLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.appbox_app_list_item, this, true);
        icon = (WebImageView) findViewById(R.id.appbox_app_icon_image);
        titleView = (TextView) findViewById(R.id.appbox_app_name_text);
        subtitleView = (TextView) findViewById(R.id.appbox_app_desc_text);
        detailView = (TextView) findViewById(R.id.appbox_detail_text);
        checkBox = (CheckBox) findViewById(R.id.appbox_app_item_checkbox);
    }

    public final CheckBox getCheckBox() {
        return checkBox;
    }

    public final void bind(AppItem appItem) {
        item = appItem;
        titleView.setText(appItem.getItemName());
        subtitleView.setText(appItem.getItemDesc());
        detailView.setText(appItem.getCurTitle());
        checkBox.setChecked(appItem.isUserNeed());
        // A new ChannelCheckListener is made on each bind and replaces the earlier one. It
        // receives this view, whose item field already points at appItem.
        checkBox.setOnCheckedChangeListener(new ChannelCheckListener(this));
        icon.setPlaceholder(getContext().getResources().getDrawable(R.drawable.guide_default));
        icon.setUrl(item.getItemImgUrl());
    }
}
