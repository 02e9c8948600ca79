/*
 * Maps a choice in the link popup to a context-menu item and dispatches it to the fragment at
 * once. Each item carries the intent holding the link URL, and its id selects the action in
 * onContextItemSelected: 11 opens the link in the current tab, 12 in a new foreground tab, 21 in a
 * new background tab, 14 copies it and 16 shares it.
 */
package com.norteren.browser.page;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.norteren.browser.R;
import com.norteren.browser.widget.MenuSelectCallback;

final class LinkContextMenu implements MenuSelectCallback {

    final ContextMenu menu;
    final Intent urlIntent;
    final TabManagerFragment fragment;

    LinkContextMenu(final TabManagerFragment fragment, final ContextMenu menu, final Intent urlIntent) {
        this.fragment = fragment;
        this.menu = menu;
        this.urlIntent = urlIntent;
    }

    @Override
    public final void onItemSelected(final int position) {
        MenuItem item = null;
        // Positions 0 to 4 match the order of the five labels the fragment gives the popup; any
        // other value adds no item and nothing is dispatched.
        switch (position) {
            case 0:
                item = this.menu.add(
                        1398, 11, 0, R.string.ctx_menu_open_new);
                item.setIntent(this.urlIntent);
                break;
            case 1:
                item = this.menu.add(
                        1398, 12, 0, R.string.ctx_menu_open_window);
                item.setIntent(this.urlIntent);
                break;
            case 2:
                item = this.menu.add(
                        1398, 21, 0, R.string.ctx_menu_open_background);
                item.setIntent(this.urlIntent);
                break;
            case 3:
                item = this.menu.add(
                        1398, 14, 0, R.string.ctx_menu_copy);
                item.setIntent(this.urlIntent);
                break;
            case 4:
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
