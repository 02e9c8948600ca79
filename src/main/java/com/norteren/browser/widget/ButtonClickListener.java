/*
 * Shared click handler for the BindEmailFragment buttons. It dispatches on the view id to the
 * fragment's static helpers or to its host, and it ignores unknown ids.
 */
package com.norteren.browser.widget;

import android.view.View;

import com.norteren.browser.R;

final class ButtonClickListener implements View.OnClickListener {
    final BindEmailFragment owner;

    ButtonClickListener(BindEmailFragment bindEmailFragment) {
        this.owner = bindEmailFragment;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendVCode:
                BindEmailFragment.showEmailDialog(owner);
                break;
            case R.id.back:
                BindEmailFragment.submitRegistration(owner);
                break;
            case R.id.sina:
                // The integer picks the login path in startSocialLogin: 1 here and 2 for
                // R.id.tencent.
                BindEmailFragment.startSocialLogin(owner, 1);
                break;
            case R.id.tencent:
                BindEmailFragment.startSocialLogin(owner, 2);
                break;
            case R.id.wb_user_remarks:
                // Passes the fragment's sendCodeView to the host, not the clicked view.
                owner.host.onButtonRegisterClicked(owner.sendCodeView);
                break;
            default:
                break;
        }
    }
}
