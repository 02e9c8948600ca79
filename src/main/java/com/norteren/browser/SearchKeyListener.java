/*
 * Submits the search when Enter goes down in the query view.
 */
package com.norteren.browser;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {

    final JKSearchActivity activity;

    SearchKeyListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Logger.logError("KEYCODE_ENTER:"
                        + activity.queryEditText.getText().toString());
                activity.submitSearch();
            }
            // Enter is consumed on both down and up, so its release never reaches the view. The
            // query is also written through Logger.logError, which appends it to the log file.
            return true;
        }
        return false;
    }

}
