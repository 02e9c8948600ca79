/*
 * Key listener that consumes nothing: returning false passes every key event on to the view's
 * normal handling.
 */
package com.norteren.browser;

import android.view.KeyEvent;
import android.view.View;

class NoopKeyListener implements View.OnKeyListener {
    PrefsDownloadActivity activity;

    NoopKeyListener(PrefsDownloadActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
