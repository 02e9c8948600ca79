/*
 * Applies the skin of the tapped radio: position 0 applies the default, any other the package at
 * that row. It then stores the selection, redraws the list so only that radio stays checked, and
 * broadcasts a skin-change intent.
 */
package com.norteren.browser;

import android.content.Intent;
import android.view.View;

import com.norteren.browser.skin.SkinPackage;

class SkinRadioClickListener implements View.OnClickListener {
    SkinListAdapter adapter;

    SkinRadioClickListener(SkinListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        adapter.selectedPosition = position;
        if (position == 0) {
            adapter.activity.skinManager.applyDefaultSkin();
        } else {
            adapter.activity.skinManager.applySkin(((SkinPackage) adapter.getItem(position)).getPackageName());
        }
        adapter.notifyDataSetChanged();

        adapter.activity.sendBroadcast(new Intent("com.norteren.browser.skin.change"));
    }
}
