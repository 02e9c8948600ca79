/*
 * Acts on the item the user picks from the video action list that shouldOverrideUrlLoading shows
 * for a video link. Item 0 sends the URL to an external app typed as video/mp4, whatever its
 * extension, and clears the skip flag. Item 1 loads the URL in this WebView. Item 2 only clears
 * the flag, and other indexes do nothing.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

final class VideoOpenListener
    implements android.content.DialogInterface.OnClickListener
{

    VideoOpenListener(BrowserWebViewClient browserwebviewclient, String s, WebView webview)
    {
        client = browserwebviewclient;
        url = s;
        webView = webview;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case 0:
        {
            client.skipVideoCheck = false;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), "video/mp4");
            client.tabController.context.startActivity(intent);
            break;
        }

        case 1:
            // Case 1 leaves the flag set so the asynchronous load skips the video check, until
            // onPageFinished clears it.
            client.skipVideoCheck = true;
            webView.loadUrl(url);
            break;

        case 2:
            client.skipVideoCheck = false;
            break;

        default:
            break;
        }
    }

    final BrowserWebViewClient client;
    final String url;
    final WebView webView;
}
