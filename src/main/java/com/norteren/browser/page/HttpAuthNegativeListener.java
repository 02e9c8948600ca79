/*
 * Cancels the pending HTTP authentication request when the user presses the credentials dialog's
 * negative button, the same outcome as cancelling the dialog.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

final class HttpAuthNegativeListener
    implements android.content.DialogInterface.OnClickListener
{

    HttpAuthNegativeListener(BrowserWebViewClient browserwebviewclient, HttpAuthHandler httpauthhandler)
    {
        client = browserwebviewclient;
        handler = httpauthhandler;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        handler.cancel();
    }

    final BrowserWebViewClient client;
    final HttpAuthHandler handler;
}
