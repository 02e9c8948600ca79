/*
 * Toggles the user option panel when the manage icon is tapped; clicks from other views are
 * ignored.
 */
package com.norteren.browser;

import android.view.View;

class UserToolbarClickListener implements View.OnClickListener {
    JKUserActivity activity;

    UserToolbarClickListener(JKUserActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_iv_manage:
                // isShown is false when the list or any ancestor is hidden, so such a click shows
                // the panel.
                if (activity.optionList.isShown()) {
                    activity.hideOptionPanel();
                } else {
                    activity.showOptionPanel();
                }
                break;
        }
    }
}
