/*
 * Reloads the full app box category list from the server and merges it with the items stored in
 * BrowserDatabase. doInBackground parses the categories and, in edit mode, marks each enabled item
 * as needed. It then copies user state from each stored item onto its fetched copy and writes the
 * merged list back with replaceAppBoxData. The UI steps run only in edit mode: they toggle
 * progressView and, when a list came back, record that the first load is done and refresh the
 * owner's view.
 */
package com.norteren.browser.widget;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.bookmark.Category;
import com.norteren.browser.util.GuideParser;
import com.norteren.browser.util.NetUtils;

import java.util.Iterator;
import java.util.List;

final class LoadCategoriesTask extends AsyncTask<Object, Object, Object> {
    final AppBoxFragment owner;

    LoadCategoriesTask(AppBoxFragment appBoxFragment) {
        owner = appBoxFragment;
    }

    /**
     * Returns the parsed list, or null when the request or the parsing throws. The exception is
     * only printed.
     */
    private static List fetchCategories() {
        List categories = null;
        try {
            String json = NetUtils.streamToString(NetUtils
                    .httpGetStreamDefault(ApiUrls.server("http://www.appbox-service.example/br/appbox/category/list/all/?format=json")));
            categories = GuideParser.getInstance().parseCategoryList(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    protected final Object doInBackground(Object... params) {
        BrowserDatabase browserDB = BrowserDatabase.getInstance();
        // The stored items are read before the fetch, so the merge below uses the stored state
        // rather than the data that replaceAppBoxData will overwrite.
        List savedItems = browserDB.getAppBoxItems();
        List categories = fetchCategories();
        // A null list means the fetch failed. The merge and the database write are then skipped,
        // and null is returned.
        if (categories != null) {
            // In edit mode an item defaults to needed when it is enabled, and each enabled item is
            // also marked as needed in the database right away.
            if (owner.isEditMode()) {
                Iterator catIterator = categories.iterator();
                while (catIterator.hasNext()) {
                    Iterator itemIterator = ((Category) catIterator.next()).getItems().iterator();
                    while (itemIterator.hasNext()) {
                        AppItem item = (AppItem) itemIterator.next();
                        if (item.isEnabled()) {
                            item.setUserNeed(true);
                            browserDB.markItemNeeded(item.getId());
                        } else {
                            item.setUserNeed(false);
                        }
                    }
                }
            }
            // This merge runs after the default pass, so a stored item's own isUserNeed overrides
            // the enabled default. The inner loop does not stop at the first match, so each
            // category holding the id gets the stored title, URL and image.
            Iterator savedIterator = savedItems.iterator();
            while (savedIterator.hasNext()) {
                AppItem savedItem = (AppItem) savedIterator.next();
                Iterator retrievedIterator = categories.iterator();
                while (retrievedIterator.hasNext()) {
                    AppItem retrievedItem = ((Category) retrievedIterator.next()).findItemById(savedItem.getId());
                    if (retrievedItem != null) {
                        retrievedItem.setOrder(-1);
                        retrievedItem.setGroupId(-1);
                        retrievedItem.setUserNeed(savedItem.isUserNeed());
                        retrievedItem.setCurTitle(savedItem.getCurTitle());
                        retrievedItem.setCurUrl(savedItem.getCurUrl());
                        retrievedItem.setCurImgUrl(savedItem.getCurImgUrl());
                    }
                }
            }
            browserDB.replaceAppBoxData(categories);
        }
        return categories;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        boolean shouldUpdate = owner.isEditMode();
        if (shouldUpdate) {
            owner.progressView.setVisibility(View.GONE);
        }
        // The first-load flag is cleared only in edit mode and only when a list came back. A
        // failed fetch leaves the flag as it was.
        if (result != null && shouldUpdate) {
            SharedPreferences.Editor editor = owner.context.getSharedPreferences("appbox", 0).edit();
            editor.putBoolean("appbox_isfirst_load", false);
            editor.commit();
            owner.refreshView();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        if (owner.isEditMode()) {
            owner.progressView.setVisibility(View.VISIBLE);
        }
    }
}
