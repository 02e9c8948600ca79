package com.norteren.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norteren.browser.core.JKWebView;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Starts the browser as the launcher or a VIEW intent does, and plays a page load to a tab. */
final class Browser {
    static JKBrowserActivity launch(String viewUrl) {
        Intent intent = viewUrl == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl));
        JKBrowserActivity activity = Robolectric.buildActivity(JKBrowserActivity.class, intent).setup().get();
        idle(300);
        return activity;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static JKWebView webView(JKBrowserActivity activity) {
        return activity.tabManager.getCurrentTab().getWebView();
    }

    static WebViewClient client(WebView webView) {
        return shadowOf(webView).getWebViewClient();
    }

    static WebChromeClient chrome(WebView webView) {
        return shadowOf(webView).getWebChromeClient();
    }

    /** What the WebView reports while it loads url: start, progress, title, commit, finish. */
    static void playLoad(WebView webView, String url, String title) {
        client(webView).onPageStarted(webView, url, null);
        chrome(webView).onProgressChanged(webView, 40);
        chrome(webView).onReceivedTitle(webView, title);
        // The page is committed: the WebView's own back/forward list now holds it.
        shadowOf(webView).pushEntryToHistory(url);
        client(webView).onPageFinished(webView, url);
        idle(0);
    }

    static void open(JKBrowserActivity activity, String url, String title) {
        activity.tabManager.onStateChanged(url, false, false);
        playLoad(webView(activity), activity.tabManager.getCurrentUrl(), title);
    }
}
