/*
 * OK handler for the scheme-error dialog; its click does nothing, leaving the dialog to close
 * through its button's default dismissal.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;

final class ErrorDialogOkListener implements android.content.DialogInterface.OnClickListener
{

    ErrorDialogOkListener(BrowserWebViewClient browserwebviewclient)
    {
        client = browserwebviewclient;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final BrowserWebViewClient client;
}
