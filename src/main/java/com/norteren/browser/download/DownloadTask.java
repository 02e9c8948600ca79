/*
 * Runs one download and mirrors its state into a status-bar notification, the download database
 * and the service's broadcaster. The item holds the record, params holds the request, and worker
 * holds the transfer thread, which resume starts and stop cancels. The lifecycle methods start,
 * updateProgress, pause, complete and fail each set the item's status, refresh or cancel the
 * notification and report out. pause, complete and fail also post the task to
 * DownloadServiceImpl.handler with what 13, 12 or 100. They are synchronized on the task so
 * updates to item and notification don't interleave.
 */
package com.norteren.browser.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.norteren.browser.R;
import com.norteren.browser.util.FileUtils;
import com.norteren.mobile.controller.ControllerManager;

import java.util.Random;

/*-
 * DownloadTask包含了一个DownloadItem、一个DownloadWorker以及一个DownloadParam.
 * 
 * DownloadItem负责描述下载的基本信息, DownloadWorker负责下载的实际任务,
 * DownloadParam负责描述下载任务的参数. DownloadTask同时负责更新通知栏.
 * 
 */
public final class DownloadTask {
    private Context context;
    private NotificationManager notificationManager;
    private DownloadItem item;
    private DownloadWorker worker;
    private DownloadParam params;
    private Notification notification;
    /**
     * Random, so tasks rarely share a notification slot; the same id is used for every cancel and
     * notify of this task.
     */
    private int notificationId;
    
    private boolean completed = false;

    /**
     * Starts true so the first resume creates a worker; resume clears it and stop sets it.
     */
    private boolean stopped = true;

    /**
     * Builds a fresh item through the params constructor, then copies every field of the given
     * item into it, so the task never shares the caller's instance; the default saveDir set there
     * is overwritten here.
     */
    public DownloadTask(Context context, DownloadItem item) {
        this(context, new DownloadParam());
        this.item.totalBytes = item.getTotalBytes();
        this.item.fileName = item.getFileName();
        this.item.downloadId = item.getDownloadId();
        this.item.progress = item.getProgress();
        this.item.speed = item.getSpeed();
        this.item.status = item.getStatus();
        this.item.url = item.getUrl();
        this.item.saveDir = item.getSaveDir();
        this.item.openAfterDownload = item.openAfterDownload;
    }
    
	public DownloadTask(Context context, DownloadParam params) {
		this.context = context;
		this.worker = null;
		notificationId = new Random().nextInt();
		notification = null;
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		this.params = params;

		item = new DownloadItem();
		item.url = params.url;
		if (params.savePath == null) {
			// Default folder name when the request gives no path; saveDir is later passed to
			// DownloadFiles.getDownloadDir and FileUtils.getDownloadFile.
			item.saveDir = "jkdownloads";
		} else {
			item.saveDir = params.savePath;
		}
		item.openAfterDownload = params.openAfterDownload;
	}

    public static Object LOCK = new Object();
    
    /**
     * Takes a notification code that differs from item status: 0 completed, 1 failed, 2 running, 3
     * stopped. The old notification is cancelled first, so code 3 just removes it and posts
     * nothing.
     */
    private void updateNotification(int status) {
        // cancel first
        if (notification != null) {
            notificationManager.cancel(notificationId);
        }
        
        String title = "";
        // -1 means no fixed progress; only the completed case sets 100.
        int progress = -1;
        Intent intent = null;
        switch (status) {
        case 0: // completed
            title = context.getString(R.string.download_notification_completed);
            // A completed notification opens the file only when openAfterDownload is set, else the
            // download list (PendingIntent takes no null intent).
            if (item.isOpenAfterDownload()) {
                intent = DownloadFiles.buildOpenIntent(new java.io.File(DownloadFiles.getDownloadDir(item.getSaveDir()), item.getFileName()));
            } else {
                intent = new Intent("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
            }
            progress = 100;
            break;
        case 1: // failed
            title = context.getString(R.string.download_notification_failed);
            intent = new Intent();
            intent.setAction("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
            break;
        case 2: // running
            title = context.getString(R.string.download_notification_downloading);
            intent = new Intent();
            intent.setAction("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
            break;
        case 3: // stopped
            return;
        default:
            intent = new Intent();
            intent.setAction("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
            break;
        }
        
        // This Notification only carries icon, ticker and time; on API 14+ latestEventInfo builds
        // a new one from them.
        notification = new Notification(R.drawable.stat_file_download, title, System.currentTimeMillis());
        
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Build.VERSION.SDK is the API level as a string; 14 separates the Builder path from the
        // hand-built RemoteViews path.
        int SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
        if (SDK_VERSION >= 14) {
            notification = latestEventInfo(notification, title, item.getFileName(), contentIntent);
            notification = withChannel(notification);
            notification.contentView.setViewVisibility(android.R.id.progress, View.VISIBLE);
            // For completed the bar shows full; for the other codes it is made visible but left
            // for updateProgress to fill.
            if (progress != -1) notification.contentView.setProgressBar(android.R.id.progress, 100, 100, false);
        } else {
            RemoteViews contentView = null;
            try {
                // Probes for a framework class to pick the layout; if it is absent the app's
                // notification_item layout is used.
                Class.forName("com.android.server.status.AnimatedImageView");
                contentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_ongoing_event_progress_bar);
            } catch (ClassNotFoundException cnfe) {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_item);
            }

            contentView.setImageViewResource(R.id.icon, R.drawable.stat_file_download);
            contentView.setTextViewText(R.id.title, title);
            contentView.setTextViewText(R.id.text, item.getFileName());
            if (progress != -1) {
                contentView.setProgressBar(R.id.progress_bar, 100, progress, false);
                contentView.setTextViewText(R.id.progress_text, progress + "%");
            }
            notification.contentView = contentView;
            notification.contentIntent = contentIntent;
        }
        
        // Assigned rather than OR-ed, so earlier flags are replaced; auto-cancel dismisses the
        // notification when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * From API 24 setLatestEventInfo leaves contentView null, and from API 26 a notification needs a
     * channel: rebuilds the notification in the download channel with the platform's content view,
     * whose progress bar the callers set.
     */
    private Notification withChannel(Notification n) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Re-creating a channel id that already exists leaves it in place, so this can run for
            // every notification.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.downloadlist_title), NotificationManager.IMPORTANCE_LOW));
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Notification.Builder builder = Notification.Builder.recoverBuilder(context, n);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId(CHANNEL_ID);
            }
            n = builder.build();
            // Kept on the notification so later setProgressBar and notify calls reuse this view.
            n.contentView = builder.createContentView();
        }
        return n;
    }

    /**
     * Copies icon, ticker and time from n into a Builder and adds title, text and tap intent;
     * getNotification is the older name for build().
     */
    private Notification latestEventInfo(Notification n, CharSequence title, CharSequence text, PendingIntent contentIntent) {
        return new Notification.Builder(context).setSmallIcon(n.icon).setTicker(n.tickerText).setWhen(n.when)
                .setContentTitle(title).setContentText(text).setContentIntent(contentIntent).getNotification();
    }

    private static final String CHANNEL_ID = "downloads";

    /**
     * Marks the item running (status 0), posts a notification with an empty progress bar, then
     * saves the item and broadcasts 11, which DownloadCallback ignores.
     */
    public final synchronized void start() {
        item.setStatus(0);
        

        int SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
        if (SDK_VERSION >= 14) {
            notification = new Notification(R.drawable.stat_sys_download, context.getString(R.string.download_notification_init), System.currentTimeMillis());
            Intent intent = new Intent();
            intent.setAction("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
            PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            notification = latestEventInfo(notification, context.getString(R.string.download_notification_downloading), item.getFileName(), contentIntent);
            notification = withChannel(notification);
            notification.contentView.setViewVisibility(android.R.id.progress, View.VISIBLE);
            notification.contentView.setProgressBar(android.R.id.progress, 100, 0, false);

            notificationManager.notify(notificationId, notification);
        } else {
            notification = new Notification(R.drawable.stat_sys_download, context.getString(R.string.download_notification_init), System.currentTimeMillis());
            
            Intent intent = new Intent();
            intent.setAction("com.norteren.browser.OPEN_BROWSER_DOWNLOAD_LIST");
            PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
              
            RemoteViews contentView;
            try {
                Class.forName("com.android.server.status.AnimatedImageView");
                contentView = new RemoteViews(context.getPackageName(), R.layout.status_bar_ongoing_event_progress_bar);
            } catch(Exception e) {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_item);
            }
            
            contentView.setImageViewResource(R.id.icon, R.drawable.stat_sys_download);
            contentView.setTextViewText(R.id.title, context.getString(R.string.download_notification_downloading));
            contentView.setTextViewText(R.id.text, item.getFileName());
            contentView.setProgressBar(R.id.progress_bar, 100, 0, false);
            contentView.setTextViewText(R.id.progress_text, "0%");
            
            notification.contentView = contentView;
            notification.contentIntent = contentIntent; // 设置notification要执行的intent
            
            notificationManager.notify(notificationId, notification);
        }
        
        
        JKDownloadService.database.updateDownload(item);
        JKDownloadService.getBroadcaster().onProgress(item.getDownloadId(), 11);
    }
    
    
    /**
     * progress is a percentage against a bar max of 100, e.g. 37 draws the bar at 37 and "37%" on
     * old layouts. Each call also writes the item to the database and broadcasts the percentage
     * and speed.
     */
    public final synchronized void updateProgress(int progress, int speed) {
        item.progress = progress;
        item.speed = speed;
        item.setStatus(0);
        
        // Rebuilds the notification as running when none exists or it has no view, so the calls
        // below have one to update.
        if (notification == null || notification.contentView == null) {
            updateNotification(2); // running
        }
        int SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
        if (SDK_VERSION >= 14) {
            notification.contentView.setProgressBar(android.R.id.progress, 100, progress, false);
            notificationManager.notify(notificationId, notification);
        } else {
            notification.contentView.setTextViewText(R.id.progress_text, progress + "%" );
            notification.contentView.setProgressBar(R.id.progress_bar, 100, progress, false);
            notificationManager.notify(notificationId, notification);
        }
        
        JKDownloadService.database.updateDownload(item);
        JKDownloadService.getBroadcaster().onTaskUpdate(item.getDownloadId(), item.getProgress(), item.getSpeed());
        
    }
    
    /**
     * Sets status 3 and removes the notification but keeps the object, so a later updateProgress
     * posts it again under the same id; then saves, broadcasts 13 and hands the task to the
     * service handler.
     */
    public final synchronized void pause() {
        item.setStatus(3);
        if (notification != null) {
            notificationManager.cancel(notificationId);
        }
        JKDownloadService.database.updateDownload(item);
        JKDownloadService.getBroadcaster().onProgress(item.getDownloadId(), 13);
        
        Message msg = new Message();
        msg.what = 13;
        msg.obj = this;
        DownloadServiceImpl.handler.sendMessage(msg);
    }
    
    public final synchronized void complete() {
        this.item.progress = 100;
        
        // Changes the finished file's mode through FileUtils before completion is announced.
        FileUtils.chmodFile(FileUtils.getDownloadFile(item.getSaveDir(), item.getFileName()).getAbsolutePath());
        
        // Dropping the worker lets a later resume start a new one without checking stopped.
        this.worker = null;
        this.completed = true;
        this.item.setStatus(2);
        
        updateNotification(0); // completed

        // The write comes before the broadcast, and DownloadCallback answers 12 with a database
        // query for this id.
        JKDownloadService.database.updateDownload(item);
        JKDownloadService.getBroadcaster().onProgress(item.getDownloadId(), 12);
        
        Message msg = new Message();
        msg.what = 12;
        msg.obj = this;
        DownloadServiceImpl.handler.sendMessage(msg);
        
        // 下载完成后自动打开文件
        if (item.isOpenAfterDownload() && ControllerManager.getSettingManager().getPreferences().isAutoOpenEnabled()) {
            Intent openIntent = DownloadFiles.buildOpenIntent(new java.io.File(DownloadFiles.getDownloadDir(item.getSaveDir()), item.getFileName()));
            try {
                context.startActivity(openIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses status 3 like pause, but posts the failed notification, sends what 100 and reports a
     * state change with 0; no database write is made here, so the row keeps its last saved state.
     */
    public final synchronized void fail() {
        this.item.setStatus(3);
        
        updateNotification(1); // failed

        Message msg = new Message();
        msg.what = 100;
        msg.obj = this;
        DownloadServiceImpl.handler.sendMessage(msg);
        
        JKDownloadService.getBroadcaster().onTaskStateChanged(item.getDownloadId(), 0);
        
    }
    
    /**
     * 启动或继续未完成的下载
     */
    public final void resume() {
        // A worker that is not stopped means nothing to do, so a resume while running starts no
        // second thread; a stopped one is cancelled again before being replaced.
        if (this.worker != null) {
            if (this.stopped) {
                this.worker.cancel();
            } else {
                return;
            }
        }
        
        this.worker = new DownloadWorker(this);
        // Threads come from ThreadRegistry and are named after the file.
        ThreadRegistry.newThread(this.worker, "Down:" + this.item.getFileName()).start();
        this.stopped = false;
    }
    
    public final void stop() {
        if (this.worker != null) {
            // The reference is kept; stopped tells the next resume to replace it.
            this.worker.cancel();
        }
        this.stopped = true;
    }
    
    public final DownloadParam getParams() {
        return params;
    }
    
    public final DownloadItem getItem() {
        return item;
    }
}
