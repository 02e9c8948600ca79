/*
 * Handles taps on the shortcut grid. The last cell starts JKAddQuickStartActivity with request
 * code 1, subject to an item-count cap. Any other cell logs an analytics event and opens its URL,
 * through the activity if it implements StateChangeListener and otherwise through the fragment's
 * openListener.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norteren.browser.JKAddQuickStartActivity;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.IconInfo;
import com.norteren.browser.listener.StateChangeListener;
import com.umeng.analytics.MobclickAgent;

final class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    final QuickAccessFragment owner;

    private ShortcutItemClickListener(QuickAccessFragment fragment) {
        this.owner = fragment;
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    ShortcutItemClickListener(QuickAccessFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View clickedView, int position, long id) {
        boolean foundInPreset = false;
        String url = null;
        // When the clicked view is the secondary grid, url stays null and nothing opens.
        if(clickedView != this.owner.secondaryGridView) {
            if(position == this.owner.adapter.getCount() - 1) {
                Context context = this.owner.getActivity();
                MobclickAgent.onEvent(context, "home_addquickstart");

                // The count includes the add cell, so 100 items give a count of 101 and adding is
                // refused.
                if(this.owner.adapter.getCount() > 100) {
                    Toast.makeText(this.owner.getActivity(), context.getString(R.string.bm_add_quickstart_fail), Toast.LENGTH_LONG).show();
                } else {
                    Bundle extras = new Bundle();
                    extras.putBoolean(QuickAccessFragment.EXTRA_IS_FOR_EDIT, false);
                    // setClass makes the intent explicit; the action string only travels with it.
                    Intent createIntent = new Intent("com.norteren.browser.CREATE_QUICKACCESS");
                    createIntent.putExtras(extras);
                    createIntent.setClass(this.owner.getActivity(), JKAddQuickStartActivity.class);
                    this.owner.startActivityForResult(createIntent, 1);
                }
            } else {
                // The URL comes from the adapter item at the tapped position.
                url = ((IconInfo) this.owner.adapter.getItem(position)).iconUrl;
                int presetCount = this.owner.presetUrls.length;
                // The case-insensitive match against presetUrls only chooses the analytics event;
                // navigation is the same either way.
                for(int i = 0; i < presetCount; ++i) {
                    if(url.equalsIgnoreCase(this.owner.presetUrls[i])) {
                        foundInPreset = true;
                        break;
                    }
                }

                if(foundInPreset) {
                    MobclickAgent.onEvent(this.owner.getActivity(), "home_defaultWebclick");
                } else {
                    MobclickAgent.onEvent(this.owner.getActivity(), "home_userWebclick");
                }
            }
        }

        // The add-cell path leaves url null, so only item taps open a page.
        if(url != null) {
            FragmentActivity activity = this.owner.getActivity();
            if(activity instanceof StateChangeListener) {
                StateChangeListener listener = (StateChangeListener) activity;
                listener.onStateChanged(url, false, false);
            } else if(this.owner.openListener != null) {
                this.owner.openListener.onStateChanged(url, false, false);
            }
        }

    }
}
