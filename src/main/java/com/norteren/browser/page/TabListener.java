/*
 * Tab callbacks for a page starting, a visited page to record and a received favicon.
 */
package com.norteren.browser.page;

import android.graphics.drawable.BitmapDrawable;

public interface TabListener {

    void onPageStarted(final BrowserTab tab);

    void onPageVisited(final String currentUrl, final String currentOrign);

    void onFavIconReceived(final BrowserTab tab, final BitmapDrawable favIcon);
}
