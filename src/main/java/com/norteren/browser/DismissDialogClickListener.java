/*
 * Closes the given dialog on click with cancel, which also fires the dialog's cancel listener; a
 * null or already hidden dialog is left alone.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    Dialog dialog;
    JKUserActivity activity;

    DismissDialogClickListener(JKUserActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
