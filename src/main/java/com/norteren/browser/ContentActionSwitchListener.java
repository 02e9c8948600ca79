/*
 * Menu callback that maps menu index 0 to action 1 and index 1 to action 2, both applied to the
 * activity's selectedPosition; any other index does nothing.
 */
package com.norteren.browser;

import com.norteren.browser.widget.MenuSelectCallback;

final class ContentActionSwitchListener implements MenuSelectCallback {

    final JKDownloadableContentActivity activity;

    ContentActionSwitchListener(JKDownloadableContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        if (position == 0) {
            activity.onItemAction(1, activity.selectedPosition);
        } else if (position == 1) {
            activity.onItemAction(2, activity.selectedPosition);
        }
    }

}
