/*
 * Lets a tab ask its host to open or close a window.
 */
package com.norteren.browser.page;

import android.webkit.WebView;

interface WindowListener {

    WebView onCreateWindow(BrowserTab tab);

    void onCloseWindow(BrowserTab tab);
}
