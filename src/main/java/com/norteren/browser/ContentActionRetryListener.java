/*
 * Menu callback that runs action 2 on the item at the activity's selectedPosition, the same call
 * ContentAction2Listener makes; the menu index is ignored.
 */
package com.norteren.browser;

import com.norteren.browser.widget.MenuSelectCallback;

final class ContentActionRetryListener implements MenuSelectCallback {

    final JKDownloadableContentActivity activity;

    ContentActionRetryListener(JKDownloadableContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        activity.onItemAction(2, activity.selectedPosition);
    }

}
