/*
 * Reads the dialog's three text fields, hands them to activity.saveUserInfo and then cancels the
 * dialog.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SaveFieldsClickListener implements View.OnClickListener {
    Dialog dialog;
    EditText nameField;
    EditText valueField;
    EditText noteField;
    JKUserActivity activity;

    SaveFieldsClickListener(JKUserActivity activity, EditText nameField, EditText valueField, EditText noteField, Dialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.valueField = valueField;
        this.noteField = noteField;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        String name = nameField.getText().toString();
        String password = valueField.getText().toString();
        String validate = noteField.getText().toString();

        // Arguments are passed as name, value field, note field; the dialog closes regardless of
        // what saveUserInfo does.
        activity.saveUserInfo(name, password, validate);

        // cancel also fires any cancel listener set on the dialog; a null or hidden dialog is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
