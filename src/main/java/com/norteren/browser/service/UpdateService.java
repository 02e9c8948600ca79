/*
 * A started service that, for an intent carrying its UPDATE action, runs one title-fetching pass
 * off the main thread; it cannot be bound. onStart stores the action and the app data holder
 * before starting UpdateRunnable, which reads that holder through this service.
 */
package com.norteren.browser.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.norteren.browser.api.AppDataHolder;

import java.util.ArrayList;
import java.util.List;

public class UpdateService extends Service
{

    public UpdateService()
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        handler = new UpdateHandler(this);
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int i)
    {
        super.onStart(intent, i);
        // A null intent does nothing.
        if (intent != null)
        {
            action = intent.getAction();
            apiClient = AppDataHolder.getInstance();
            if ("com.norteren.browser.service.UPDATE".equals(action))
            {
                // The shared static list is emptied before each update pass begins.
                updateList.clear();
                (new Thread(null, new UpdateRunnable(this), "BackgroundUpdateService")).start();
            }
        }
    }

    AppDataHolder apiClient;
    String action;
    Handler handler;
    /**
     * Static, so every instance of the service shares this one list.
     */
    static List updateList = new ArrayList();
}
