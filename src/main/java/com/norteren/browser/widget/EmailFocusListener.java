/*
 * Shows a long toast when the BindEmailFragment email field loses focus and its text lacks "@" or
 * ".". For example, "user@host" triggers the warning, while "a.b@c" passes, because the check only
 * tests whether each character is present.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.Toast;

import com.norteren.browser.R;

final class EmailFocusListener implements View.OnFocusChangeListener {
    final BindEmailFragment owner;

    EmailFocusListener(BindEmailFragment bindEmailFragment) {
        this.owner = bindEmailFragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            String email = this.owner.emailField.getText().toString();
            if (email == null || !email.contains("@") || !email.contains(".")) {
                Toast.makeText(this.owner.activity,
                        R.string.toast_email_input, Toast.LENGTH_LONG).show();
            }
        }
    }
}
