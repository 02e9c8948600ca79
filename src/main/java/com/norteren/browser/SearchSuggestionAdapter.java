/*
 * Serves the activity's suggestionList, whose entries are already built views, so each row's view
 * is the stored entry itself.
 */
package com.norteren.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class SearchSuggestionAdapter extends BaseAdapter {
    final JKSearchActivity activity;
    public SearchSuggestionAdapter(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.suggestionList.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.suggestionList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; every entry must be a View or the cast fails.
        return (View) activity.suggestionList.get(position);
    }

}
