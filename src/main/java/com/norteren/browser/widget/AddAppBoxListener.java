/*
 * Click handler for the add-app control of an AppBoxFragment. It passes the owner's context and
 * the key "appbox_add" to a_2.a, then starts AppboxMgrActivity for a result with request code 13.
 */
package com.norteren.browser.widget;

import android.content.Intent;
import android.view.View;

import com.norteren.browser.AppboxMgrActivity;

final class AddAppBoxListener implements View.OnClickListener {
    final AppBoxFragment owner;

    AddAppBoxListener(AppBoxFragment appBoxFragment) {
        this.owner = appBoxFragment;
    }

    public final void onClick(View view) {
        com.umeng.a.a_2.a(owner.context, "appbox_add");
        Intent intent = new Intent(owner.context, AppboxMgrActivity.class);
        owner.startActivityForResult(intent, 13);
    }
}
