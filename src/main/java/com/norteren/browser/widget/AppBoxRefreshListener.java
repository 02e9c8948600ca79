/*
 * A Refreshable that answers onRefresh by having the owning AppBoxFragment reload its categories.
 */
package com.norteren.browser.widget;

final class AppBoxRefreshListener implements Refreshable {
    final AppBoxFragment owner;

    AppBoxRefreshListener(AppBoxFragment appBoxFragment) {
        this.owner = appBoxFragment;
    }

    public final void onRefresh() {
        this.owner.loadCategories();
    }
}
