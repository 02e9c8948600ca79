/*
 * Adapts the activity's items list of DownloadableContent to item views, reusing recycled rows and
 * rebinding each one to its entry.
 */
package com.norteren.browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.widget.DownloadableContentItemView;

final class DownloadableContentAdapter extends BaseAdapter {

    final JKDownloadableContentActivity activity;

    DownloadableContentAdapter(JKDownloadableContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // A null items list counts as empty, so the list shows no rows. getItem and getView do not
        // repeat this check and are called only for positions below the count.
        return activity.items == null ? 0 : activity.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled row was inflated from emptyLayoutId as a
        // DownloadableContentItemView; bind refreshes a reused row with the new entry.
        DownloadableContentItemView item = (DownloadableContentItemView) convertView;
        if (item == null) {
            item = (DownloadableContentItemView) activity.getLayoutInflater()
                    .inflate(activity.emptyLayoutId, null);
        }
        item.bind((DownloadableContent) activity.items.get(position));
        return item;
    }

}
