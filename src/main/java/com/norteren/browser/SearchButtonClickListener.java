/*
 * Handles the search screen's buttons by view id. The execute button records a label and then
 * submits the query, the layout button opens the window list, and the voice button records a label
 * and starts voice recognition. Clicks from other ids are ignored.
 */
package com.norteren.browser;

import android.view.View;

import com.umeng.a.a_2;

final class SearchButtonClickListener implements View.OnClickListener {

    final JKSearchActivity activity;

    SearchButtonClickListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_excute:
            // Mode 1 records one fixed label. Otherwise the label depends on engineGroupIndex and
            // engineIndex, and combinations with no branch record nothing, though the search is
            // still submitted below.
            if (activity.currentMode == 1) {
                a_2.a(activity, "search_goclick");
            } else {
                // Group 0 has three engine indexes and groups 1 to 3 have two each; the chosen
                // label is passed to a_2.a along with the activity.
                switch (activity.engineGroupIndex) {
                case 0:
                    if (activity.engineIndex == 0) {
                        a_2.a(activity, "search_searchclick", "jike");
                    } else if (activity.engineIndex == 1) {
                        a_2.a(activity, "search_searchclick", "baidu");
                    } else if (activity.engineIndex == 2) {
                        a_2.a(activity, "search_searchclick", "google");
                    }
                    break;

                case 1:
                    if (activity.engineIndex == 0) {
                        a_2.a(activity, "search_searchclick", "jike news");
                    } else if (activity.engineIndex == 1) {
                        a_2.a(activity, "search_searchclick", "baidu news");
                    }
                    break;

                case 2:
                    if (activity.engineIndex == 0) {
                        a_2.a(activity, "search_searchclick", "taobao");
                    } else if (activity.engineIndex == 1) {
                        a_2.a(activity, "search_searchclick", "jingdong");
                    }
                    break;

                case 3:
                    if (activity.engineIndex == 0) {
                        a_2.a(activity, "search_searchclick", "jike image");
                    } else if (activity.engineIndex == 1) {
                        a_2.a(activity, "search_searchclick", "baidu image");
                    }
                    break;

                default:
                    break;
                }

            }
            // The icon is reset before submitSearch runs, and only while voiceEnabled is set.
            if (activity.voiceEnabled) {
                activity.showSearchIcon();
            }
            activity.submitSearch();
            break;

        case R.id.searchlayout:
            activity.showWindowList(activity.searchLayout);
            break;

        case R.id.voicesearch:
            a_2.a(activity, "search_voiceclick");
            activity.startVoiceRecognition();
            break;

        default:
            break;
        }
    }

}
