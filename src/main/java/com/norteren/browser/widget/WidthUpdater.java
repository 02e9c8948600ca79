/*
 * Runnable that stores itemContainer's current width in the owner's itemWidth before calling
 * layoutItems, so layoutItems sees the updated width.
 */
package com.norteren.browser.widget;

final class WidthUpdater implements Runnable {
    final AppBoxFragment owner;

    WidthUpdater(AppBoxFragment appBoxFragment) {
        this.owner = appBoxFragment;
    }

    public final void run() {
        this.owner.itemWidth = this.owner.itemContainer.getWidth();
        this.owner.layoutItems();
    }
}
