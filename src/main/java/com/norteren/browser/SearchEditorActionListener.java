/*
 * Submits the search when the keyboard reports Done, Send or Go, or when an Enter key event
 * arrives, and consumes that action.
 */
package com.norteren.browser;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final JKSearchActivity activity;

    SearchEditorActionListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions can arrive with a null event, so the key code is read only when an event is
        // present.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.submitSearch();
            return true;
        }
        return false;
    }

}
