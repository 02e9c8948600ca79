/*
 * Click handler that reverses the edit-mode switch: it shows the header layout again and hides the
 * quick-start row, whichever view was clicked.
 */
package com.norteren.browser;

import android.view.View;

final class BookmarkEditShowListener implements View.OnClickListener {

    final JKEditBookmarkActivity activity;

    BookmarkEditShowListener(JKEditBookmarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.headerLayout.setVisibility(View.VISIBLE);
        activity.quickStartRow.setVisibility(View.GONE);
    }

}
