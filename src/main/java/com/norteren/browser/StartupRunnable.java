package com.norteren.browser;

import android.content.Intent;
import android.os.Bundle;

import com.norteren.browser.content.TrafficMonitor;

final class StartupRunnable
    implements Runnable
{
    final JKBrowserActivity activity;
    final Bundle bundle;

    StartupRunnable(JKBrowserActivity jkbrowseractivity, Bundle bundle1)
    {
        activity = jkbrowseractivity;
        bundle = bundle1;
    }

    @Override
    public final void run()
    {
        activity.startService(new Intent("com.norteren.browser.service.UPDATE").setPackage(activity.getPackageName()));
        // A saved-state bundle overrides the first-start flag and both begin values, so a
        // recreated activity keeps its original baseline.
        if(bundle != null)
        {
            activity.firstStart = bundle.getBoolean("isFirstStart");
            activity.recvBytesBegin = bundle.getLong("recvbytebeg");
            activity.sendBytesBegin = bundle.getLong("sendbytebeg");
        }
        if(activity.firstStart)
        {
            // The application start time is reset only on a first start.
            JKBrowserApplication.getInstance().setStartTime(System.currentTimeMillis());
            TrafficMonitor trafficmonitor = TrafficMonitor.getInstance();
            trafficmonitor.recordBaseline();
            activity.recvBytesBegin = trafficmonitor.getRxBaseline();
            activity.sendBytesBegin = trafficmonitor.getTxBaseline();
            return;
        } else
        {
            TrafficMonitor.getInstance().setBaseline(activity.recvBytesBegin, activity.sendBytesBegin);
            return;
        }
    }
}
