/*
 * Callbacks for a register button click, which carries a view, and for success and logged-in
 * events.
 */
package com.norteren.browser.widget;

import android.view.View;

public interface RegisterCallback {

    void onButtonRegisterClicked(View view);

    void onSuccess();

    void onLoggedIn();
}
