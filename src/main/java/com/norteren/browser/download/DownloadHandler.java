/*
 * Delivers the Messages built by DownloadCallback to the manager's item listeners, on the Looper
 * of the thread that created it in DownloadManager.connect. Message what 2 carries the completed
 * DownloadItem read from the database.
 */
package com.norteren.browser.download;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class DownloadHandler extends Handler {
    final DownloadManager manager;
    DownloadHandler(DownloadManager manager) {
        this.manager = manager;
    }
    
    private static final int CMD_DOWNLOAD_COMPLETED = 2;
    private static final int CMD_DOWNLOAD_STATE_CHANGE = 4;


    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        
        case CMD_DOWNLOAD_COMPLETED: {
            // Listeners are called in the order they were added, and null entries are skipped.
            for (Iterator iterator = manager.downloadListeners.iterator(); iterator.hasNext();) {
                DownloadItemListener listener = (DownloadItemListener) iterator.next();
                if (listener != null) listener.onItemChanged((DownloadItem) msg.obj);
            }
            break;
        }
        case CMD_DOWNLOAD_STATE_CHANGE: {
            for (Iterator iterator = manager.downloadListeners.iterator(); iterator.hasNext();) {
                DownloadItemListener listener = (DownloadItemListener) iterator.next();
                if (listener != null) {
                    // 状态变化不通知监听器
                }
            }           
            break;
        }
        default: {
        }
        }
        super.handleMessage(msg);
    }
}
