/*
 * Carries out the option chosen in the long-press menu for one shortcut: open, open with both
 * flags true, edit, share, hand to ImageLoadListener, delete, or create. Options 0, 1, 3 and 4 try
 * the host activity's interface first, fall back to the fragment's listener field, and do nothing
 * when neither exists. Edit and create start JKAddQuickStartActivity with request codes 2 and 1,
 * and their results come back in QuickAccessFragment.onActivityResult.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.norteren.browser.JKAddQuickStartActivity;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.IconInfo;
import com.norteren.browser.listener.ImageLoadListener;
import com.norteren.browser.listener.ShareListener;
import com.norteren.browser.listener.StateChangeListener;
import com.umeng.analytics.MobclickAgent;

final class ShortcutMenuCallback implements MenuSelectCallback {
    final ShortcutItemLongClickListener parent;

    /**
     * Shortcut captured at long-press time; options 0 to 4 act on it.
     */
    final IconInfo item;

    /**
     * Index into shortcutItems at long-press time. Delete uses it, so any list change between the
     * press and the selection shifts the target.
     */
    final int position;

    ShortcutMenuCallback(ShortcutItemLongClickListener listener, IconInfo shortcutItem, int pos) {
        this.parent = listener;
        this.item = shortcutItem;
        this.position = pos;
    }

    @Override
    public final void onItemSelected(int position) {
        FragmentActivity activity;
        // The parameter is the chosen menu index and shadows the stored list position, which is
        // reached through this.position.
        switch(position) {
            case 0:
                activity = this.parent.owner.getActivity();
                if(activity instanceof StateChangeListener) {
                    StateChangeListener openListener = (StateChangeListener)activity;
                    openListener.onStateChanged(this.item.iconUrl, false, false);
                } else if(this.parent.owner.openListener != null) {
                    this.parent.owner.openListener.onStateChanged(this.item.iconUrl, false, false);
                }
                break;
            case 1:
                activity = this.parent.owner.getActivity();
                if(activity instanceof StateChangeListener) {
                    ((StateChangeListener)activity).onStateChanged(this.item.iconUrl, true, true);
                } else if(this.parent.owner.openListener != null) {
                    // Same routing as option 0, but with both flags true.
                    this.parent.owner.openListener.onStateChanged(this.item.iconUrl, true, true);
                }
                break;
            case 2:
                activity = this.parent.owner.getActivity();
                // The edit extras carry the current URL and title, with the edit flag set to true.
                Bundle extras = new Bundle();
                extras.putString(QuickAccessFragment.EXTRA_URL_FOR_EDIT, this.item.iconUrl);
                extras.putString(QuickAccessFragment.EXTRA_TITLE_FOR_EDIT, this.item.iconName);
                extras.putBoolean(QuickAccessFragment.EXTRA_IS_FOR_EDIT, true);
                Intent editIntent = new Intent("com.norteren.browser.CREATE_QUICKACCESS");
                editIntent.putExtras(extras);
                editIntent.setClass(activity, JKAddQuickStartActivity.class);
                this.parent.owner.startActivityForResult(editIntent, 2);
                break;
            case 3:
                activity = this.parent.owner.getActivity();
                if(activity instanceof ShareListener) {
                    ((ShareListener)activity).onShareWebSite(this.item.iconName, this.item.iconUrl);
                } else if(this.parent.owner.shareListener != null) {
                    // Sharing passes the name first, then the URL.
                    this.parent.owner.shareListener.onShareWebSite(this.item.iconName, this.item.iconUrl);
                }
                break;
            case 4:
                activity = this.parent.owner.getActivity();
                if(activity instanceof ImageLoadListener) {
                    ((ImageLoadListener)activity).onImageLoaded(this.item.iconName, this.item.iconUrl, null);
                } else if(this.parent.owner.sitePickListener != null) {
                    // The third argument is always null here.
                    this.parent.owner.sitePickListener.onImageLoaded(this.item.iconName, this.item.iconUrl, null);
                }
                break;
            case 5:
                // Deletes the stored record by the id of the item at the captured position, then
                // removes that same index from the list.
                this.parent.owner.database.deleteItem(((IconInfo)this.parent.owner.shortcutItems.get(this.position)).getIconId());
                this.parent.owner.shortcutItems.remove(this.position);
                this.parent.owner.adapter.notifyDataSetChanged();
                break;
            case 6:
                Context oldActivity = this.parent.owner.getActivity();
                MobclickAgent.onEvent(oldActivity, "home_addquickstart");

                // Uses the same cap as a tap on the add cell: a count above 100 refuses the add.
                if(this.parent.owner.adapter.getCount() > 100) {
                    Toast.makeText(this.parent.owner.getActivity(), oldActivity.getString(R.string.bm_add_quickstart_fail), Toast.LENGTH_LONG).show();
                } else {
                    Bundle createExtras = new Bundle();
                    createExtras.putBoolean(QuickAccessFragment.EXTRA_IS_FOR_EDIT, false);
                    Intent createIntent = new Intent("com.norteren.browser.CREATE_QUICKACCESS");
                    createIntent.putExtras(createExtras);
                    createIntent.setClass(this.parent.owner.getActivity(), JKAddQuickStartActivity.class);
                    this.parent.owner.startActivityForResult(createIntent, 1);
                }
        }

    }
}
