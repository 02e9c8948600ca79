/*
 * Rebuilds the bookmark list in three steps. onPreExecute empties owner.items and shows progress.
 * doInBackground collects the root files and then the root folders. onPostExecute appends them and
 * installs a new ItemListAdapter.
 */
package com.norteren.browser;

import android.os.AsyncTask;

import com.norteren.browser.sync.SyncDir;

import java.util.ArrayList;

final class LoadItemsTask extends AsyncTask {
    final BookmarkFragment owner;

    LoadItemsTask(BookmarkFragment owner) {
        this.owner = owner;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        ArrayList built = owner.bookmarkManager.listRootFiles();
        ArrayList children = owner.bookmarkManager.listRootFolders();
        for (int i = 0; i < children.size(); i++) {
            SyncDir dir = (SyncDir) children.get(i);
            // Each root folder starts collapsed, and its children are stored in childrenMap under
            // the folder as key.
            dir.setExpanded(false);
            owner.childrenMap.put(dir, owner.loadChildren(dir));
            built.add(dir);
        }
        // The built rows are handed to the UI thread, which adds them to owner.items.
        return built;
    }

    @Override
    protected final void onPostExecute(Object result) {
        owner.hostActivity.dismissProgress();
        owner.items.addAll((ArrayList) result);
        owner.adapter = new ItemListAdapter(owner);
        owner.listView.setAdapter(owner.adapter);
    }

    @Override
    protected final void onPreExecute() {
        owner.items.clear();
        // The current adapter is told that the list is now empty before the new rows arrive.
        owner.adapter.notifyDataSetChanged();
        owner.hostActivity.showProgress(owner.getString(R.string.bm_msg_loading));
    }
}
