/*
 * Places a web page's custom view, such as fullscreen video, inside a match-parent FrameLayout
 * added to the host activity's decor view, and takes it down again. A non-null customView marks
 * that a view is showing, and the fullscreen flag mirrors it. Both are set in showCustomView and
 * cleared in hideCustomView, which exitFullscreen and hideIfShowing call only while the flag is
 * set. The tab's context must be an Activity whose decor view is a FrameLayout, or the casts
 * throw.
 */
package com.norteren.browser.page;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.norteren.browser.R;
import com.norteren.browser.util.NetUtils;

final class FullscreenVideoHelper {

    View loadingView;
    private View customView;
    private FrameLayout container;
    private WebChromeClient.CustomViewCallback callback;
    final BrowserTab tab;
    private boolean fullscreen;

    private FullscreenVideoHelper(final BrowserTab tab) {
        this.tab = tab;
        this.loadingView = null;
        this.fullscreen = false;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    FullscreenVideoHelper(final BrowserTab tab, final byte b) {
        this(tab);
    }

    // Inflates the loading view once and reuses it afterwards.
    View getLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(tab.context).inflate(R.layout.video_loading_progress, null);
        }
        return loadingView;
    }

    public final void hideCustomView() {
        if (customView != null) {
            NetUtils.setFullscreen((Activity) tab.context, true);
            FrameLayout decorView = (FrameLayout) ((Activity) tab.context).getWindow().getDecorView();
            decorView.removeView(container);
            container = null;
            customView = null;
            // The callback is the one saved by showCustomView; customView and callback are set
            // together, so it is non-null whenever this branch runs.
            this.callback.onCustomViewHidden();
            this.fullscreen = false;
        }
    }

    public final void showCustomView(final View view,
                                     final WebChromeClient.CustomViewCallback callback) {
        BrowserTab.logDebugInfo();
        // Only one custom view is shown at a time: a second request while one is showing is
        // answered by telling its own callback the view is hidden, and the current view stays in
        // place.
        if (this.customView != null) {
            callback.onCustomViewHidden();
        } else {
            BrowserTab.logDebugInfo();
            FrameLayout decorView = (FrameLayout) ((Activity) tab.context).getWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container = new FrameLayout(tab.context);
            container.addView(view, params);
            decorView.addView(container, params);
            this.customView = view;
            NetUtils.setFullscreen((Activity) tab.context, false);
            this.callback = callback;
            this.fullscreen = true;
        }
    }

    /**
     * Returns true only when it actually took a view down, and false when nothing was fullscreen.
     */
    public final boolean exitFullscreen() {
        boolean fullScreen = false;
        if (this.fullscreen) {
            hideCustomView();
            fullScreen = true;
        }
        return fullScreen;
    }

    public final void hideIfShowing() {
        if (this.fullscreen) {
            hideCustomView();
        }
    }

}
