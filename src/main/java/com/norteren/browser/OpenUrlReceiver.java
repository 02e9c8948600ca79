package com.norteren.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.norteren.browser.OPEN_URL_BACKGROUND" and opens the URL in extra "open_url" in a
 * new background tab.
 */
final class OpenUrlReceiver extends BroadcastReceiver {
    final JKBrowserActivity activity;

    OpenUrlReceiver(JKBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("open_url");
        if (url != null && activity.tabManager != null) {
            activity.loadUrl(url, true, true);
        }
    }
}
