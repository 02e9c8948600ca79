package com.norteren.browser.content;

import android.content.Context;

/**
 * Usage statistics of visited addresses. Like the app's other analytics it is a plain stand-in:
 * nothing is collected and nothing is uploaded.
 */
public final class UrlCollector {
    private final Context context;

    public UrlCollector(Context context) {
        this.context = context;
    }

    public final void uploadPendingUrls() {
    }
}
