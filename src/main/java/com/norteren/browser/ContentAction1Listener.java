/*
 * Menu callback that ignores the chosen menu index and runs action 1 on the item at the activity's
 * selectedPosition.
 */
package com.norteren.browser;

import com.norteren.browser.widget.MenuSelectCallback;

final class ContentAction1Listener implements MenuSelectCallback {

    final JKDownloadableContentActivity activity;

    ContentAction1Listener(JKDownloadableContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        activity.onItemAction(1, activity.selectedPosition);
    }

}
