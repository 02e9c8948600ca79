/*
 * Opens an app box item. It reads the AppItem from the clicked CascadeItemLayout, resets the
 * selection and loads the item's current URL through the owner's context, which must be a
 * JKBrowserActivity.
 */
package com.norteren.browser.widget;

import android.view.View;

import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.bookmark.AppItem;

final class ItemClickListener implements View.OnClickListener {
    final AppBoxFragment owner;

    ItemClickListener(AppBoxFragment appBoxFragment) {
        this.owner = appBoxFragment;
    }

    public final void onClick(View view) {
        AppItem appItem = ((CascadeItemLayout) view).getItem();
        // Items of type 34 also pass the "appbox_newsclick" key to a_2.a before the page is
        // loaded.
        if (appItem.getType() == 34) {
            com.umeng.a.a_2.a(owner.context, "appbox_newsclick");
        }
        CascadeItemLayout.resetSelection();
        ((JKBrowserActivity) owner.context).loadUrl(appItem.getCurUrl(), false, false);
    }
}
