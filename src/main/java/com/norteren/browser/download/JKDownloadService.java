/*
 * Android service that owns the download database, the callback list and the binder that clients
 * use. onCreate builds all three and publishes the database and broadcaster in static fields that
 * DownloadTask reads, so those are null until the service has been created. onStart also accepts a
 * CREATE_DOWNLOAD intent whose data URI becomes a new task.
 */
package com.norteren.browser.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.norteren.browser.database.BrowserDatabase;

public class JKDownloadService extends Service {

    private DownloadServiceStub binder;
    private static DownloadBroadcaster broadcaster;
    private RemoteCallbackList callbacks = new RemoteCallbackList();
    
    public static DownloadBroadcaster getBroadcaster() {
        return broadcaster;
    }
    
    public static BrowserDatabase database;
    
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = new BrowserDatabase(this);
        broadcaster = new DownloadBroadcaster(callbacks);
        binder = new DownloadServiceImpl(this, callbacks, database, broadcaster);
    }

    @Override
    public void onDestroy() {
        // kill() unregisters every callback and stops new ones from registering.
        callbacks.kill();
        super.onDestroy();        
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A null intent arrives when the system restarts the service after killing its process.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if (action != null && action.equals("com.norteren.browser.CREATE_DOWNLOAD")) {
            Uri uri = intent.getData();
            DownloadParam params = new DownloadParam();
            String url = uri.toString();
            params.url = url;
            try {
                binder.addTask(params);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
