/*
 * Lists the engines held by the activity's action bar as styled text rows, each with its engine
 * icon on the left. A row is enabled only when its MenuIcon state is 101.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.browser.content.MenuIcon;

public final class SearchEngineAdapter extends BaseAdapter {

    final JKSearchActivity activity;
    private LayoutInflater inflater;
    /**
     * Private and set to 3 only in the constructor, so isEnabled always checks the item's state.
     */
    private int mode;
    public SearchEngineAdapter(JKSearchActivity activity, Context c) {
        this.activity = activity;
        inflater = LayoutInflater.from(c);
        mode = 3;
    }

    @Override
    public final int getCount() {
        return activity.actionBar.getEngines().size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.actionBar.getEngines().get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final boolean isEnabled(int position) {
        if (mode == 1) {
            return true;
        } else {
            return ((MenuIcon)getItem(position)).state == 101;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MenuIcon item = (MenuIcon)activity.actionBar.getEngines().get(position);
        TextView v = null;
        // Reuses convertView only when it is a TextView; every style property is set again because
        // a recycled row may carry another engine's text.
        if (convertView != null && convertView instanceof TextView) {
            v = (TextView)convertView;
        } else {
            v = new TextView(activity.getApplicationContext());
        }

        v.setBackgroundResource(R.drawable.search_engine_item_background);
        v.setTextColor(activity.getResources().getColor(R.color.white));
        // The text size is in scaled pixels by default, while the padding below is in raw pixels.
        v.setTextSize(18);
        v.setPadding(6, 6, 6, 6);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setText(item.text);
        if (item.drawable != null) {
            // setCompoundDrawables draws a drawable with its current bounds, so they are set to
            // the intrinsic size first.
            item.drawable.setBounds(0, 0, item.drawable.getIntrinsicWidth(), item.drawable.getIntrinsicHeight());
            v.setCompoundDrawables(item.drawable, null, null, null);
        }

        return v;
    }

}
