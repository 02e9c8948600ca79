/*
 * Negative action of the certificate warning: it dismisses the dialog and then cancels the
 * handler, so the WebView does not continue loading the page with the reported error.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslCancelListener implements android.content.DialogInterface.OnClickListener
{

    SslCancelListener(BrowserWebViewClient browserwebviewclient, SslErrorHandler sslerrorhandler)
    {
        client = browserwebviewclient;
        handler = sslerrorhandler;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        handler.cancel();
    }

    final BrowserWebViewClient client;
    final SslErrorHandler handler;
}
