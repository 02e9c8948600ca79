/*
 * Positive action of the certificate warning: it dismisses the dialog and then tells the handler
 * to proceed, so the WebView continues the load despite the reported error.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class SslProceedListener implements android.content.DialogInterface.OnClickListener
{

    SslProceedListener(BrowserWebViewClient browserwebviewclient, SslErrorHandler sslerrorhandler)
    {
        client = browserwebviewclient;
        handler = sslerrorhandler;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        handler.proceed();
    }

    final BrowserWebViewClient client;
    final SslErrorHandler handler;
}
