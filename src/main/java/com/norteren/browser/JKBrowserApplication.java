/*
 * Sets up process-wide state when the app starts: a static instance and a main-thread Handler for
 * posting TimedTasks, the controllers, the download directories and the download manager.
 * prepareStorage builds the app's folder tree on external storage and records its path, which
 * getLogDirectory reads; when no card is mounted that path stays null. Broadcast receivers watch
 * media mount changes and connectivity for the life of the process.
 */
package com.norteren.browser;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.webkit.CookieSyncManager;

import com.norteren.browser.api.ActionReceiver;
import com.norteren.browser.content.GuideNavManager;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.core.TimedTask;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.download.DownloadFiles;
import com.norteren.browser.download.DownloadManager;
import com.norteren.browser.util.GuideParser;
import com.norteren.mobile.controller.ControllerManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class JKBrowserApplication extends Application {
    private static JKBrowserApplication instance;
    /**
     * Created in onCreate on the main thread, so tasks given to post run on the UI thread; post
     * ignores null tasks.
     */
    public static Handler uiHandler;
    private String storageRoot;// sdcard根目录
    private Set activeUrls = new HashSet();
    private long startTime;

    public static void post(TimedTask r) {
        if (r != null) {
            uiHandler.post(r);
        }
    }

    public static BrowserDatabase getDatabase() {
        return BrowserDatabase.getInstance();
    }

    public static JKBrowserApplication getInstance() {
        return instance;
    }

    /**
     * Returns null when prepareStorage found no mounted storage, otherwise the root plus "log" and
     * a trailing separator.
     */
    public static String getLogDirectory() {
        String root = instance.storageRoot;
        return root == null ? null : (root + File.separatorChar + "log" + File.separatorChar);
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long l) {
        startTime = l;
    }

    /**
     * Storage states other than "mounted" leave storageRoot null and skip all directory work.
     */
    public final void prepareStorage() {
        String state = Environment.getExternalStorageState();
        if (!"mounted".equals(state)) {
            Logger.logWarning("sdcard not avaible");
            storageRoot = null;
            return;
        } else {
            storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "jkbrowser";
        }

        File jkbrowser = new File(storageRoot);
        // A plain file sitting at the root path is deleted so the directory can be created in its
        // place.
        if (jkbrowser.isFile()) {
            jkbrowser.delete();
            jkbrowser = new File(storageRoot);
        }
        // The same pattern repeats for each folder: anything at the path that is not a directory
        // is removed, then the directory is made.
        if (!(jkbrowser.exists() && jkbrowser.isDirectory())) {
            jkbrowser.delete();
            jkbrowser.mkdirs();
        }
        File log = new File(storageRoot + File.separatorChar + "log");
        if (!(log.exists() && log.isDirectory())) {
            log.delete();
            log.mkdirs();
        }
        // The log and tmp folders each get a ".nomedia" entry, made as a directory with mkdirs.
        File nomedialog = new File(storageRoot + File.separatorChar + "log" + File.separatorChar + ".nomedia");
        if (!(nomedialog.exists())) {
            nomedialog.mkdirs();
        }
        File tmp = new File(storageRoot + File.separatorChar + "tmp");
        if (!(tmp.exists() && tmp.isDirectory())) {
            tmp.delete();
            tmp.mkdirs();
        }
        File nomediatmp = new File(storageRoot + File.separatorChar + "tmp" + File.separatorChar + ".nomedia");
        if (!(nomediatmp.exists())) {
            nomediatmp.mkdirs();
        }
        File share = new File(storageRoot + File.separatorChar + getString(R.string.pic_dir));
        if (!(share.exists() && share.isDirectory())) {
            share.delete();
            share.mkdirs();
        }
        File nomediashare  = new File(storageRoot + File.separatorChar + getString(R.string.pic_dir) + File.separatorChar + ".nomedia");
        // Unlike log and tmp, the picture folder has any ".nomedia" entry removed.
        if (nomediashare.exists()) {
            nomediashare.delete();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        // instance is assigned before GuideParser and ControllerManager are initialized with it,
        // and before getLogDirectory can be called.
        instance = this;
        uiHandler = new Handler();

        MenuIcon.initResources(getApplicationContext());
        GuideParser.initialize(instance);
        ControllerManager.init(instance);
        CookieSyncManager.createInstance(this);

        // With a data download directory, an "appbox" subfolder is made in it; without one, a
        // private "downloads" directory is created instead.
        File file = DownloadFiles.getDataDownloadDir();
        if (file != null) {
            File local_default_share_dir = new File(file, "appbox");
            if (!local_default_share_dir.exists()) {
                local_default_share_dir.mkdir();
            }
        } else {
            instance.getDir("downloads", MODE_PRIVATE);
        }
        DownloadFiles.getDataDownloadDir();
        DownloadFiles.getDownloadsDir();
        GuideNavManager.getInstance(this);
        ActionReceiver.enable();
        DownloadManager.init(this);
        prepareStorage();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media mount broadcasts carry a file: URI, so the filter needs this scheme to match them.
        filter.addDataScheme("file");
        registerReceiver(new MediaStateReceiver(this), filter);
        // A second MediaStateReceiver instance receives connectivity changes through a filter
        // without a data scheme.
        registerReceiver(new MediaStateReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
