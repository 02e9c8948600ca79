package com.norteren.browser.download;

import android.view.View;

import com.norteren.browser.widget.CustomDialog;

/**
 * Confirm button of UserAnwseredActivity: runs the confirm listener, then closes the dialog and
 * the activity.
 */
final class ForwardClickListener implements View.OnClickListener {
    final UserAnwseredActivity activity;
    final CustomDialog dialog;

    ForwardClickListener(UserAnwseredActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (UserAnwseredActivity.confirmListener != null) {
            UserAnwseredActivity.confirmListener.onClick(v);
        }
        dialog.dismiss();
        activity.finish();
    }
}
