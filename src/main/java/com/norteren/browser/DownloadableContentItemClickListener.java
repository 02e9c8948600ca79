/*
 * Turns a tap on a content row into an activity action chosen by the item's type, applied to the
 * tapped position rather than to selectedPosition.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.bookmark.DownloadableContent;

final class DownloadableContentItemClickListener implements AdapterView.OnItemClickListener {

    final JKDownloadableContentActivity activity;

    DownloadableContentItemClickListener(JKDownloadableContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DownloadableContent item = (DownloadableContent) activity.adapter.getItem(position);
        // Types -1, 1 and 2 share action 2; 0 maps to 0, 3 to 1 and 4 to 4; any other type is
        // ignored.
        switch (item.getType()) {
        case -1:
        case 1:
        case 2:
            activity.onItemAction(2, position);
            break;

        case 0:
            activity.onItemAction(0, position);
            break;

        case 3:
            activity.onItemAction(1, position);
            break;

        case 4:
            activity.onItemAction(4, position);
            break;

        default:
            break;
        }
    }

}
