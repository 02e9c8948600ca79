/*
 * Cancels the pending HTTP authentication request when the credentials dialog is cancelled, for
 * example with the back key, so the WebView does not wait for an answer.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

final class HttpAuthCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    HttpAuthCancelListener(BrowserWebViewClient browserwebviewclient, HttpAuthHandler httpauthhandler)
    {
        client = browserwebviewclient;
        handler = httpauthhandler;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        handler.cancel();
    }

    final BrowserWebViewClient client;
    final HttpAuthHandler handler;
}
