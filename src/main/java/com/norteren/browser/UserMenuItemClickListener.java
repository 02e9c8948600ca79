/*
 * Runs the action of a tapped user-menu row after hiding the option panel.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.content.UserManager;

class UserMenuItemClickListener implements AdapterView.OnItemClickListener {
    JKUserActivity activity;

    UserMenuItemClickListener(JKUserActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.hideOptionPanel();
        // Positions follow UserMenuAdapter's arrays: under the "JK" test, 0 shares and 1 logs out;
        // otherwise, 0 logs out. Other positions do nothing beyond hiding the panel.
        if (UserManager.getInstance().getUserInfo().getGender().equals("JK")) {
            switch (position) {
                case 0:
                    activity.shareMessage();
                    break;
                case 1:
                    activity.logout();
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    activity.logout();
                    break;
            }
        }
    }
}
