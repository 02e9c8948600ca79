/*
 * Fetches voice results on every touch event and returns false, so the touched view still handles
 * the touch normally.
 */
package com.norteren.browser;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {

    final JKSearchActivity activity;

    SearchTouchListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.fetchVoiceResults();
        return false;
    }

}
