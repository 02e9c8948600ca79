/*
 * Lists the activity's folderPaths as text rows, one per path, and highlights the row whose index
 * equals selectedFolder.
 */
package com.norteren.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class BookmarkTitleAdapter extends BaseAdapter {

    final JKEditBookmarkActivity activity;

    LayoutInflater inflater;

    public BookmarkTitleAdapter(JKEditBookmarkActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return activity.folderPaths.length;
    }

    /**
     * Returns the position itself, boxed; callers get an index into folderPaths, not a path.
     */
    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so unselected rows start
        // from the layout's own background and no highlight carries over from a reused row.
        TextView v = (TextView) inflater.inflate(R.layout.bookmark_title_item, null);
        v.setText(activity.folderPaths[position]);
        if (activity.selectedFolder == position) {
            v.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.drawable.bookmark_title_item_background));
        }
        return v;
    }

}
