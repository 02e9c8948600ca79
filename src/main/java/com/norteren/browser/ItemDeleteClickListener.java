/*
 * Click handler for deleting a folder: it asks the BookmarkFragment to delete the folder and then
 * cancels the dialog, so the dialog closes only after deleteFolder returns.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;

import com.norteren.browser.sync.SyncDir;

final class ItemDeleteClickListener implements View.OnClickListener {
    final BookmarkFragment owner;
    final SyncDir item;
    final Dialog dialog;

    ItemDeleteClickListener(BookmarkFragment owner, SyncDir item, Dialog dialog) {
        this.owner = owner;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        owner.deleteFolder(item);
        dialog.cancel();
    }
}
