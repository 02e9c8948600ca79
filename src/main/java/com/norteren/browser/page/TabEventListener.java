/*
 * Callbacks from a BrowserTab about its page: load progress, captured snapshot, title, favicon,
 * URL, focus and navigation state. TabManager implements them and forwards to its listeners only
 * the events that come from the current tab.
 */
package com.norteren.browser.page;

import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;

public interface TabEventListener {

    public void onProgressChanged(final BrowserTab tab, final int progress);

    public void onPictureCaptured(final BrowserTab tab, final Picture picture);

    public void onTitleChanged(final BrowserTab tab, final String title);

    public void onFavIconChanged(final BrowserTab tab, final BitmapDrawable favIcon);

    public void onUrlChanged(final BrowserTab tab, final String url);

    public void onTabFocused2(final BrowserTab tab);

    public void onNavigationChanged(final BrowserTab tab);

}
