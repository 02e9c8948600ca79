package com.norteren.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the sd card: when it is mounted, unmounted, removed or ejected, or the connection
 * changes, the storage folders are checked again (the storage root is cleared while no card is
 * mounted).
 */
final class MediaStateReceiver extends BroadcastReceiver {
    final JKBrowserApplication application;

    MediaStateReceiver(JKBrowserApplication application) {
        this.application = application;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        application.prepareStorage();
    }
}
