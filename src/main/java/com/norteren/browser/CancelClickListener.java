/*
 * Click handler that cancels the dialog it was built with and leaves the owning BookmarkFragment
 * untouched.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final BookmarkFragment owner;
    final Dialog dialog;

    CancelClickListener(BookmarkFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }
}
