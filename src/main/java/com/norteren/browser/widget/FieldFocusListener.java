/*
 * A single focus listener shared by the three RegisterFragment inputs. When a field loses focus,
 * it shows that field's icon and sets it to icon_ok or icon_important. The view id picks the rule:
 * the email must pass RegisterFragment.isValidEmail, the password must be 6 to 20 characters long,
 * and the confirmation must be non-empty and equal the password field's current text. Gaining
 * focus changes nothing.
 */
package com.norteren.browser.widget;

import android.view.View;

import com.norteren.browser.R;

final class FieldFocusListener implements View.OnFocusChangeListener {
    final RegisterFragment owner;

    FieldFocusListener(RegisterFragment registerFragment) {
        owner = registerFragment;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.textEmail:
                if (!hasFocus) {
                    owner.emailIcon.setVisibility(View.VISIBLE);
                    String email = owner.emailField.getText().toString();
                    if (email == null || !RegisterFragment.isValidEmail(email)) {
                        owner.emailIcon.setImageResource(R.drawable.icon_important);
                    } else {
                        owner.emailIcon.setImageResource(R.drawable.icon_ok);
                    }
                }
                break;
            case R.id.textPassword:
                if (!hasFocus) {
                    owner.passwordIcon.setVisibility(View.VISIBLE);
                    String password = owner.passwordField.getText().toString();
                    // Lengths 6 and 20 both pass. "abcde" (5 characters) and any 21-character
                    // password are marked icon_important.
                    if (password == null || password.equals("")
                            || password.length() < 6 || password.length() > 20) {
                        owner.passwordIcon.setImageResource(R.drawable.icon_important);
                    } else {
                        owner.passwordIcon.setImageResource(R.drawable.icon_ok);
                    }
                }
                break;
            case R.id.textConfirm:
                if (!hasFocus) {
                    owner.confirmIcon.setVisibility(View.VISIBLE);
                    String passConfirm = owner.confirmField.getText().toString();
                    // The confirmation is compared with the password as it is now. A later edit to
                    // the password is not reflected here until this field loses focus again.
                    if (passConfirm == null || passConfirm.equals("")
                            || !passConfirm.equals(owner.passwordField.getText().toString())) {
                        owner.confirmIcon.setImageResource(R.drawable.icon_important);
                    } else {
                        owner.confirmIcon.setImageResource(R.drawable.icon_ok);
                    }
                }
                break;
            default:
                break;
        }
    }
}
