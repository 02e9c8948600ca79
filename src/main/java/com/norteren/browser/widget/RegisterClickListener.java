/*
 * Click handler shared by the RegisterFragment submit and reset buttons. Submit runs the
 * fragment's validation and then registration, and reset empties the three fields and hides their
 * icons. Other ids are ignored.
 */
package com.norteren.browser.widget;

import android.view.View;

import com.norteren.browser.R;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    RegisterClickListener(RegisterFragment registerFragment) {
        owner = registerFragment;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                owner.submit();
                break;
            case R.id.button_reset:
                owner.clearInputs();
                break;
            default:
                break;
        }
    }
}
