/*
 * Applies a tapped engine from the engine popup. It closes the popup, updates the engine icon and
 * engineIndex, and refocuses the query with its text selected. It then toggles the soft keyboard
 * and saves the group and engine pair to preferences.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.norteren.browser.content.MenuIcon;
import com.norteren.mobile.controller.ControllerManager;
import com.umeng.a.a_2;

public final class SearchEngineItemClickListener implements AdapterView.OnItemClickListener {

    final JKSearchActivity activity;

    private int engineMode;

    public SearchEngineItemClickListener(JKSearchActivity activity) {
        this.activity = activity;
        engineMode = 3;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (activity.windowListPopup.isShowing()) {
            activity.windowListPopup.dismiss();
        }

        // Labels are recorded only in group 0 for positions 0 to 2; other groups and positions
        // skip this step.
        if (activity.engineGroupIndex == 0) {
            switch (position) {
            case 0:
                a_2.a(activity, "search_defaultengine", "jike");
                break;

            case 1:
                a_2.a(activity, "search_defaultengine", "baidu");
                break;

            case 2:
                a_2.a(activity, "search_defaultengine", "google");
                break;

            default:
                break;
            }
        }

        activity.voiceEnabled = true;
        activity.showSearchIcon();
        // The tapped position indexes the action bar's engine list, the same list the adapter
        // shows.
        activity.engineIconView.setImageDrawable(((MenuIcon)activity.actionBar.getEngines().get(position))
                .drawable);
        activity.engineIndex = position;
        activity.queryEditText.selectAll();
        activity.queryEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility rather than forcing it open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Saved after engineIndex is updated, so the stored pair matches the icon just shown.
        ControllerManager.getSettingManager().getPreferences()
                .setSearchEngineType(activity.engineGroupIndex, activity.engineIndex);
    }

}
