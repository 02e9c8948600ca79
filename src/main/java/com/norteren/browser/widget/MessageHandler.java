/*
 * Handler that turns message code 2, which ScheduleRefresh sends, into a refreshItems call on the
 * owning AppBoxFragment. Other codes are ignored.
 */
package com.norteren.browser.widget;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final AppBoxFragment owner;

    MessageHandler(AppBoxFragment appBoxFragment) {
        owner = appBoxFragment;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                owner.refreshItems();
                break;
            default:
                break;
        }
    }
}
