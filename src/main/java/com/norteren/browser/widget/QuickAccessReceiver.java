/*
 * Handles two broadcast actions for its owning QuickAccessFragment, writing straight into that
 * fragment's package-visible fields. The create action adds a shortcut with the title and URL from
 * its extras, following the same steps as request code 1 in onActivityResult. The most-visited
 * action reloads the row entries and redraws the row.
 */
package com.norteren.browser.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norteren.browser.JKAddQuickStartActivity;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.IconInfo;

final class QuickAccessReceiver extends BroadcastReceiver {
    final QuickAccessFragment owner;

    QuickAccessReceiver(QuickAccessFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        int itemId;
        if(action.equals("com.norteren.browser.CREATE_QUICKACCESS")) {
            String iconInfo = intent.getStringExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_TITLE);
            String iconItem = intent.getStringExtra(JKAddQuickStartActivity.EXTRA_CREATE_QUICKACCESS_URL);
            // Duplicate URLs, defaults included, are refused with a toast and nothing is stored.
            if(this.owner.containsUrl(iconItem)) {
                Toast.makeText(this.owner.getActivity(), context.getString(R.string.bm_add_quickstart_exist), Toast.LENGTH_SHORT).show();
                return;
            }

            IconInfo item = new IconInfo();
            item.iconUrl = iconItem;
            item.iconName = iconInfo;
            // The list and adapter change only when the database returns a non-negative id.
            itemId = this.owner.database.addItem(iconInfo, iconItem);
            if(itemId >= 0) {
                item.setIconId(itemId);
                this.owner.shortcutItems.add(item);
                this.owner.adapter.setItems(this.owner.shortcutItems);
                Toast.makeText(this.owner.getActivity(), R.string.bm_add_2_shortcut_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.owner.getActivity(), R.string.bm_add_2_shortcut_failed, Toast.LENGTH_SHORT).show();
            }
        } else if(action.equals("com.norteren.browser.MostVistedChanged")) {
            // Reload comes first because refreshItemViews draws from apiItems.
            this.owner.loadApiItems();
            this.owner.refreshItemViews();
        }

    }
}
