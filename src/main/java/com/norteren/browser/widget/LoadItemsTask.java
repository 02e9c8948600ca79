/*
 * Refreshes the current title, URL and image of the owner's loaded app box items from the server.
 * fetchItems sends all item ids together with the last refresh time and copies each returned
 * item's values onto the matching shown item. It publishes progress so that item is redrawn at
 * once, then stores the response in BrowserDatabase. onPostExecute hides progressView, saves a new
 * refresh time when a non-empty list came back and refreshes each item's view.
 */
package com.norteren.browser.widget;

import android.os.AsyncTask;
import android.view.View;

import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.browser.util.GuideParser;
import com.norteren.browser.util.NetUtils;
import com.norteren.mobile.controller.ControllerManager;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class LoadItemsTask extends AsyncTask<Object, Object, Object> {
    final AppBoxFragment owner;

    LoadItemsTask(AppBoxFragment appBoxFragment) {
        owner = appBoxFragment;
    }

    private List fetchItems() {
        List retrieved = null;
        // A null or empty item list skips the request, and the method returns null.
        if (owner.items != null && !owner.items.isEmpty()) {
            StringBuilder itemIds = new StringBuilder();
            long lastUpdate = ControllerManager.getSettingManager().getPreferences().getAppBoxLastFreshTime();

            Iterator iterator = owner.items.iterator();
            while (iterator.hasNext()) {
                AppItem item = (AppItem) iterator.next();
                // A single incomplete item makes the whole request send lastUpdateTime 0 instead
                // of the stored time.
                if (item.isIncomplete()) {
                    lastUpdate = 0;
                }
                itemIds.append(item.getId());
                itemIds.append(",");
            }
            // Drops the trailing comma: ids 5 and 9 build "5,9," and the request sends "5,9". The
            // list is non-empty here, so a comma is always present.
            itemIds.deleteCharAt(itemIds.length() - 1);
            try {
                String json = NetUtils.streamToString(NetUtils.httpGetStreamDefault(ApiUrls.server(
                        "http://www.appbox-service.example/br/appbox/get_item_json.do?appboxItemIdString="
                                + itemIds + "&lastUpdateTime=" + lastUpdate + "&size=1")));
                retrieved = GuideParser.getInstance().parseItemList(json);

                Iterator updated = retrieved.iterator();
                while (updated.hasNext()) {
                    AppItem updatedItem = (AppItem) updated.next();
                    Iterator current = owner.items.iterator();
                    while (current.hasNext()) {
                        AppItem currentItem = (AppItem) current.next();
                        if (currentItem.getId() == updatedItem.getId()) {
                            currentItem.setCurImgUrl(updatedItem.getCurImgUrl());
                            currentItem.setCurTitle(updatedItem.getCurTitle());
                            currentItem.setCurUrl(updatedItem.getCurUrl());
                            // Code 2 makes onProgressUpdate redraw this item on the UI thread
                            // while this loop goes on.
                            publishProgress(new Object[]{
                                    Integer.valueOf(2),
                                    currentItem});
                        }
                    }
                }
                if (retrieved != null) {
                    BrowserDatabase browserDB = BrowserDatabase.getInstance();
                    browserDB.updateAppBoxItems(retrieved);
                    // The returned list becomes the database's needed items rather than the parsed
                    // response.
                    retrieved = browserDB.getUserNeededItems();
                }
            } catch (Exception itemException) {
                itemException.printStackTrace();
            }
        }
        return retrieved;
    }

    protected final Object doInBackground(Object... params) {
        return fetchItems();
    }

    protected final void onPostExecute(Object result) {
        // With a null item list nothing here runs, and progressView keeps the visibility that
        // onPreExecute gave it.
        if (owner.items != null) {
            owner.progressView.setVisibility(View.GONE);
            List retrieved = (List) result;
            // Only a non-empty result advances the stored refresh time. After an empty or failed
            // fetch, the next fetchItems sends the old time again.
            if (retrieved != null && retrieved.size() > 0) {
                Date nowDate = new Date();
                ControllerManager.getSettingManager().getPreferences().setAppBoxLastFreshTime(nowDate.getTime());
            }
            Iterator iterator = owner.items.iterator();
            while (iterator.hasNext()) {
                try {
                    ((CascadeItemLayout) ((AppItem) iterator.next()).getTag()).refresh();
                } catch (Exception tagException) {
                    tagException.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }

    protected final void onPreExecute() {
        owner.progressView.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    protected final void onProgressUpdate(Object... params) {
        switch ((Integer) params[0]) {
            case 2:
                AppItem item = (AppItem) params[1];
                AppBoxFragment.refreshItem(owner, item);
                break;
            default:
                break;
        }
        super.onProgressUpdate(params);
    }
}
