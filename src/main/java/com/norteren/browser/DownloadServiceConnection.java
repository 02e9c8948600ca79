package com.norteren.browser;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.norteren.browser.download.DownloadServiceStub;

final class DownloadServiceConnection
    implements ServiceConnection
{

    final JKDownloadListActivity activity;

    DownloadServiceConnection(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        activity.downloadService = DownloadServiceStub.asInterface(ibinder);
        try
        {
            activity.downloadService.registerCallback(activity.downloadCallback);
        }
        catch(RemoteException remoteexception)
        {
            // A failed registration is only logged, and the refresh below still runs.
            remoteexception.printStackTrace();
        }
        JKDownloadListActivity.refreshDownloads(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        // Cleared before rebinding, so code that reads downloadService sees that the link is gone.
        activity.downloadService = null;
        activity.bindDownloadService();
    }
}
