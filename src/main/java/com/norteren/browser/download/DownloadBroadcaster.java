/*
 * Fans each download event out to every callback registered in a RemoteCallbackList, and is the
 * DownloadCallback2 that DownloadTask reaches through JKDownloadService.getBroadcaster(). Each of
 * the four event methods runs the same pattern: take the class-wide lock, call beginBroadcast,
 * call the same method on each item, then call finishBroadcast in a finally block.
 */
package com.norteren.browser.download;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

public final class DownloadBroadcaster implements DownloadCallback2 {

    private RemoteCallbackList callbacks;

    /**
     * Static, so it serializes broadcasts across all instances; RemoteCallbackList allows only one
     * broadcast at a time, and beginBroadcast throws IllegalStateException if another is active.
     */
    private static final Object lock = new Object();
    
    public DownloadBroadcaster(RemoteCallbackList callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public final void onProgress(int taskId, int state) {
        synchronized (lock) {
            try {
                // The try wraps the whole loop, so a RemoteException from one callback is logged
                // and the remaining callbacks miss this event; finally still closes the broadcast
                // so the next one can begin.
                int len = callbacks.beginBroadcast();
                for (int i = 0; i < len; i++) {
                    DownloadCallback2 cb = (DownloadCallback2) callbacks.getBroadcastItem(i);
                    cb.onProgress(taskId, state);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public final void onTaskUpdate(int taskId, int current, int speed) {
        synchronized (lock) {
            try {
                int len = callbacks.beginBroadcast();
                for (int i = 0; i < len; i++) {
                    DownloadCallback2 cb = (DownloadCallback2) callbacks.getBroadcastItem(i);
                    cb.onTaskUpdate(taskId, current, speed);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }        
    }

    @Override
    public final void onMessage(String message) {
        synchronized (lock) {
            try {
                int len = callbacks.beginBroadcast();
                for (int i = 0; i < len; i++) {
                    DownloadCallback2 cb = (DownloadCallback2) callbacks.getBroadcastItem(i);
                    cb.onMessage(message);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public final void onTaskStateChanged(int downloadId, int state) {
        synchronized (lock) {
            try {
                int len = callbacks.beginBroadcast();
                for (int i = 0; i < len; i++) {
                    DownloadCallback2 cb = (DownloadCallback2) callbacks.getBroadcastItem(i);
                    cb.onTaskStateChanged(downloadId, state);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                callbacks.finishBroadcast();
            }
        }        
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }
}
