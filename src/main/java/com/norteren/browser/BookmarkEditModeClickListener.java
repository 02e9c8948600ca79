/*
 * Click handler shared by the new-folder and edit-folder texts. Either one hides the header and
 * shows the quick-start row; clicks from any other view change nothing.
 */
package com.norteren.browser;

import android.view.View;

final class BookmarkEditModeClickListener implements View.OnClickListener {

    final JKEditBookmarkActivity activity;

    BookmarkEditModeClickListener(JKEditBookmarkActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        if (v == activity.newFolderText) {
            activity.headerLayout.setVisibility(View.GONE);
            activity.quickStartRow.setVisibility(View.VISIBLE);
            // Only the new-folder path labels the row with the selected folder's path, so
            // selectedFolder must be a valid index into folderPaths.
            activity.folderLabel.setText(activity.folderPaths[activity.selectedFolder]);
        } else if (v == activity.editFolderText) {
            activity.quickStartRow.setVisibility(View.VISIBLE);
            activity.headerLayout.setVisibility(View.GONE);
        }
    }

}
