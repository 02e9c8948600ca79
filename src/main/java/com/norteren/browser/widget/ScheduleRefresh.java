/*
 * Runnable that sends the empty message 2 to the owner's messageHandler, which responds by calling
 * refreshItems.
 */
package com.norteren.browser.widget;

final class ScheduleRefresh implements Runnable {
    final AppBoxFragment owner;

    ScheduleRefresh(AppBoxFragment appBoxFragment) {
        owner = appBoxFragment;
    }

    @Override
    public final void run() {
        owner.messageHandler.sendEmptyMessage(2);
    }
}
