/*
 * Selects the whole query text whenever the field gains focus, so typing replaces it; losing focus
 * changes nothing.
 */
package com.norteren.browser;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final JKSearchActivity activity;

    SearchFocusChangeListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.queryEditText.selectAll();
        }
    }

}
