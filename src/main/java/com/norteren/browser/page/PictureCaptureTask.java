/*
 * Runnable that hands a page snapshot to the tab's picture listeners. When no picture was given,
 * it captures one from the WebView, provided the view exists and the tab is not destroyed;
 * otherwise listeners may receive null.
 */
package com.norteren.browser.page;

import android.graphics.Picture;

final class PictureCaptureTask implements Runnable {

    private String url;
    private Picture picture;
    final BrowserTab tab;

    public PictureCaptureTask(final BrowserTab parent, final String url, final Picture picture) {
        this.tab = parent;
        this.url = url;
        this.picture = picture;
    }

    @Override
    public final void run() {
        if (picture == null && tab.webView != null && !tab.destroyed) {
            picture = tab.webView.capturePicture();
        }
        tab.notifyPictureListeners(picture);
    }
}
