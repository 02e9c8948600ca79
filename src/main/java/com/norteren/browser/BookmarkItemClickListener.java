/*
 * Records the tapped row as the selected folder, then invalidates the folder adapter so its rows
 * are rebuilt and the highlight moves to the new index.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

final class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

    final JKEditBookmarkActivity activity;

    BookmarkItemClickListener(JKEditBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectedFolder = position;
        activity.folderAdapter.notifyDataSetInvalidated();
    }

}
