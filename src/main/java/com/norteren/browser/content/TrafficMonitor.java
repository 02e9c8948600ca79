/*
 * A singleton holding byte-counter baselines for this app's uid. recordBaseline captures the
 * current received and sent totals, or setBaseline restores saved ones, and getTrafficDelta
 * subtracts them from the current totals. isNetworkReady is independent and asks the connectivity
 * service.
 */
package com.norteren.browser.content;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Process;

import com.norteren.browser.JKBrowserApplication;

/**
 * Counts the bytes this app has received and sent since a baseline, and tells whether a network
 * is connected.
 */
public final class TrafficMonitor {
    private static TrafficMonitor instance;
    /**
     * Both baselines start at 0 until recordBaseline or setBaseline runs, so the delta would then
     * be the uid's whole count.
     */
    private long rxBaseline;
    private long txBaseline;

    public static synchronized TrafficMonitor getInstance() {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    public final void recordBaseline() {
        rxBaseline = TrafficStats.getUidRxBytes(Process.myUid());
        txBaseline = TrafficStats.getUidTxBytes(Process.myUid());
    }

    /**
     * Lets the caller restore baselines taken earlier, read back through the getters.
     */
    public final void setBaseline(long rx, long tx) {
        rxBaseline = rx;
        txBaseline = tx;
    }

    public final long getRxBaseline() {
        return rxBaseline;
    }

    public final long getTxBaseline() {
        return txBaseline;
    }

    /** Bytes received and sent since the baseline. */
    public final long getTrafficDelta() {
        // For example, with baselines rx 1000 and tx 200 and current totals rx 1500 and tx 260,
        // the result is 500 + 60 = 560.
        return TrafficStats.getUidRxBytes(Process.myUid()) - rxBaseline
                + TrafficStats.getUidTxBytes(Process.myUid()) - txBaseline;
    }

    public final boolean isNetworkReady() {
        ConnectivityManager cm = (ConnectivityManager) JKBrowserApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // There is no active network when the service returns null, and then the result is false.
        return info != null && info.isConnected();
    }
}
