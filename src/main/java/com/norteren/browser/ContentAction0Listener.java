/*
 * Menu callback that ignores the chosen menu index and runs action 0 on the item at the activity's
 * selectedPosition.
 */
package com.norteren.browser;

import com.norteren.browser.widget.MenuSelectCallback;

final class ContentAction0Listener implements MenuSelectCallback {

    final JKDownloadableContentActivity activity;

    ContentAction0Listener(JKDownloadableContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        activity.onItemAction(0, activity.selectedPosition);
    }

}
