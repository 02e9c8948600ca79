/*
 * Menu callback that ignores the chosen menu index and runs action 2 on the item at the activity's
 * selectedPosition.
 */
package com.norteren.browser;

import com.norteren.browser.widget.MenuSelectCallback;

final class ContentAction2Listener implements MenuSelectCallback {

    final JKDownloadableContentActivity activity;

    ContentAction2Listener(JKDownloadableContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        activity.onItemAction(2, activity.selectedPosition);
    }

}
