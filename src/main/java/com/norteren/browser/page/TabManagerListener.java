/*
 * Receives tab-manager events for the UI: page state of the current tab, such as progress, URL,
 * title, favicons and navigation, plus tabs being added, selected, removed and focused.
 */
package com.norteren.browser.page;

import android.graphics.drawable.BitmapDrawable;

public interface TabManagerListener {

    void onPageStarted(final TabManager tabManager);

    void onProgressChanged(final int progress);

    void onUrlChanged(final TabManager tabManager, final String url);

    void onTitleChanged(final String title);

    void onFavIconChanged(final BitmapDrawable favIcon);

    void onFavIconReceived(final BitmapDrawable favIcon);

    void onTabAdded(final TabManager tabManager, final BrowserTab tab);

    void onTabSelected(final BrowserTab tab);

    void onTabRemoving(final TabManager tabManager, final BrowserTab tab);

    void onNavigationChanged();

    void onTabFocused(final BrowserTab tab);
}
