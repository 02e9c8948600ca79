/*
 * Scrolls the given ScrollView back to its top-left corner when run; QuickAccessFragment posts it
 * after inflating its layout.
 */
package com.norteren.browser.widget;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
    final QuickAccessFragment fragment;
    final ScrollView scrollView;

    ScrollToTopRunnable(QuickAccessFragment owner, ScrollView parent) {
        this.fragment = owner;
        this.scrollView = parent;
    }

    @Override
    public final void run() {
        this.scrollView.scrollTo(0, 0);
    }
}
