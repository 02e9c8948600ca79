/*
 * Builds a dialog whose body is a list of extensions drawn by ExtensionBarAdapter, using an
 * AlertDialog.Builder that the caller supplies. The constructor already shows the dialog, so a
 * later call to show reopens it only when it is not visible.
 */
package com.norteren.browser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

public final class ExtensionDialog {
    public static String TAG = "ExtensionDialog";
    JKBrowserActivity activity;
    Dialog dialog;
    private AlertDialog.Builder builder;

    public ExtensionDialog(JKBrowserActivity aActivity, List<?> extensions, AlertDialog.Builder builder) {
        activity = aActivity;
        LayoutInflater factory = LayoutInflater.from(aActivity);
        ListView bkList = (ListView) factory.inflate(R.layout.jk_dialog_list_view, null);
        bkList.setAdapter(new ExtensionBarAdapter(this, aActivity, (List) extensions));
        // A color of 0 is fully transparent, so the dialog's own background shows through the
        // list.
        bkList.setBackgroundColor(0);
        bkList.setFocusable(true);
        this.builder = builder.setView(bkList);
        this.builder.setTitle(R.string.extension_panel);
        dialog = builder.show();
    }

    public final void show() {
        if (!isShowing()) {
            dialog.show();
        }
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }
}
