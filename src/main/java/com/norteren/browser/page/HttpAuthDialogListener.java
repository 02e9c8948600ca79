/*
 * Handles a click in an HTTP authentication dialog. It reads the user name and password typed into
 * the dialog's two fields, saves them in the WebView's credential store for the host and realm,
 * and lets the pending request proceed with them.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

import com.norteren.browser.R;

final class HttpAuthDialogListener implements DialogInterface.OnClickListener {

    final View dialogView;
    final BrowserWebViewClient owner;
    final HttpAuthHandler authHandler;
    final String host;
    final String realm;
    final WebView webView;

    HttpAuthDialogListener(BrowserWebViewClient owner, View dialogView, final WebView webView,
                           final String host, final String realm, final HttpAuthHandler authHandler) {

        this.owner = owner;
        this.dialogView = dialogView;
        this.webView = webView;
        this.host = host;
        this.realm = realm;
        this.authHandler = authHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, final int button) {
        String username = ((EditText) dialogView.findViewById(R.id.username_edit)).getText().toString();
        String password = ((EditText) dialogView.findViewById(R.id.password_edit)).getText().toString();
        webView.setHttpAuthUsernamePassword(host, realm, username, password);
        authHandler.proceed(username, password);
    }
}
