/*
 * Confirm action of the text-size dialog: it applies the manager's textSize field to every open
 * tab's WebView settings, then dismisses the dialog.
 */
package com.norteren.browser.page;

import android.view.View;

final class TextSizeConfirmListener implements View.OnClickListener {

    final TabManager manager;

    TextSizeConfirmListener(final TabManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(final View view) {
        for (Object tab1 : this.manager.tabs) {
            BrowserTab tab = (BrowserTab) tab1;
            tab.getWebView().getSettings().setTextSize(manager.textSize);
        }
        manager.textSizeDialog.dismiss();
    }
}
