/*
 * Copies the voice result at the tapped dialog index into the query field and moves the caret to
 * its end; which must be a valid index into voiceResults.
 */
package com.norteren.browser;

import android.content.DialogInterface;

final class SearchHistoryDialogListener implements DialogInterface.OnClickListener {


    final JKSearchActivity activity;

    SearchHistoryDialogListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.queryEditText
                .setText((String) activity.voiceResults.get(which));
        activity.queryEditText
                .setSelection(activity.queryEditText
                        .getText().length());

    }

}
