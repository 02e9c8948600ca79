/*
 * Turns a choice in the image popup into a real context-menu item. The chosen position is mapped
 * to an item id, the item carries the intent holding the image URL, and the item is handed
 * straight to the fragment's onContextItemSelected. Positions follow the order of the labels the
 * fragment passes to the popup.
 */
package com.norteren.browser.page;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.norteren.browser.R;
import com.norteren.browser.widget.MenuSelectCallback;

final class ImageContextMenu implements MenuSelectCallback {

    final ContextMenu menu;
    final Intent urlIntent;
    final TabManagerFragment fragment;

    ImageContextMenu(final TabManagerFragment fragment, final ContextMenu menu, final Intent urlIntent) {
        this.fragment = fragment;
        this.menu = menu;
        this.urlIntent = urlIntent;
    }

    @Override
    public final void onItemSelected(final int position) {
        MenuItem item = null;
        // Example: position 1 adds item id 14, which the fragment handles by copying the URL. A
        // position outside 0 to 2 adds nothing and dispatches nothing.
        switch (position) {
            case 0:
                item = this.menu.add(
                        1398, 11, 0, R.string.webview_MenuOpenImage);
                item.setIntent(this.urlIntent);
                break;
            case 1:
                item = this.menu.add(
                        1398, 14, 0, R.string.ctx_menu_copy);
                item.setIntent(this.urlIntent);
                break;
            case 2:
                item = this.menu.add(
                        1398, 16, 0, R.string.ctx_menu_share);
                item.setIntent(this.urlIntent);
                break;
        }
        if (item != null) {
            this.fragment.onContextItemSelected(item);
        }
    }
}
