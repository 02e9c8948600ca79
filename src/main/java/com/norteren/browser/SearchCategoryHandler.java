/*
 * Handles message code 10, which switches the search screen to the engine category given in arg1;
 * other codes pass straight to the base handler.
 */
package com.norteren.browser;

import android.os.Handler;
import android.os.Message;

import com.norteren.browser.widget.SearchCategoryLayout;

final class SearchCategoryHandler extends Handler {

    final JKSearchActivity activity;

    SearchCategoryHandler(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

        // Always re-enables voice and shows the search icon; when arg1 equals the current group
        // nothing else changes.
        case 10:
            activity.voiceEnabled = true;
            activity.showSearchIcon();
            int groupIndex = Integer.valueOf(msg.arg1);
            if (activity.engineGroupIndex != groupIndex) {
                ((SearchCategoryLayout) activity.categoryLayouts
                        .get(activity.engineGroupIndex))
                        .setSelected(false);
                ((SearchCategoryLayout) activity.categoryLayouts
                        .get(groupIndex)).setSelected(true);
                // The new index is stored before setupEngines and updateEngineIcon run, and the
                // old layout is deselected while engineGroupIndex still names it.
                activity.engineGroupIndex = groupIndex;
                activity.setupEngines();

                if (activity.voiceEnabled) {
                    activity.showSearchIcon();
                }

                activity.updateEngineIcon();
            }
            break;

        default:
            break;
        }


        super.handleMessage(msg);
    }

}
