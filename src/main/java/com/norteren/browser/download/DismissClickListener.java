/*
 * Close button listener that keeps the dialog and its activity, and ends both on click.
 */
package com.norteren.browser.download;

import android.view.View;

import com.norteren.browser.widget.CustomDialog;

/**
 * Close button of UserAnwseredActivity: closes the dialog and the activity.
 */
final class DismissClickListener implements View.OnClickListener {
    final UserAnwseredActivity activity;
    final CustomDialog dialog;

    DismissClickListener(UserAnwseredActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing first keeps the dialog's window from staying attached to an activity that is
        // finishing.
        dialog.dismiss();
        activity.finish();
    }
}
