/*
 * Maps a choice in the e-mail popup to a context-menu item and hands it to the fragment. Two
 * intents are kept because the actions need different data: sending mail starts the prepared send
 * intent, while copy and share read the address from the URL intent's extra.
 */
package com.norteren.browser.page;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.norteren.browser.R;
import com.norteren.browser.widget.MenuSelectCallback;

final class MailContextMenu implements MenuSelectCallback {

    final ContextMenu menu;
    final Intent mailIntent;
    final Intent urlIntent;
    final TabManagerFragment fragment;

    MailContextMenu(final TabManagerFragment fragment, final ContextMenu menu, final Intent mailIntent,
                    final Intent urlIntent) {
        this.fragment = fragment;
        this.menu = menu;
        this.mailIntent = mailIntent;
        this.urlIntent = urlIntent;
    }

    @Override
    public final void onItemSelected(final int position) {
        MenuItem item = null;
        switch (position) {
            case 0:
                item = this.menu.add(
                        1398, 15, 0, R.string.ctx_menu_send_mail);
                // Id 15 makes the fragment start this intent as an activity; the other ids only
                // read extras.
                item.setIntent(this.mailIntent);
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
