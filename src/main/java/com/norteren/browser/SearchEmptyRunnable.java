/*
 * Runnable that keeps a search activity reference and does nothing when run.
 */
package com.norteren.browser;

final class SearchEmptyRunnable implements Runnable {

    final JKSearchActivity activity;

    SearchEmptyRunnable(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    }

}
