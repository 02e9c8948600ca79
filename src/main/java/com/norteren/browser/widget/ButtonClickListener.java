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
            case R.id.button_sendcode:
                owner.checkEmail();
                break;
            case R.id.button_bind:
                owner.bindAccount();
                break;
            case R.id.button_bind_sina:
                owner.startThirdPartyLogin(1);
                break;
            case R.id.button_bind_tencent:
                owner.startThirdPartyLogin(2);
                break;
            case R.id.button_register:
                owner.host.onButtonRegisterClicked(owner.sendCodeView);
                break;
            default:
                break;
        }
    }
}
