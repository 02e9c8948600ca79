/*
 * Process-wide entry point that starts and binds JKDownloadService and queues downloads on it.
 * init stores the context and creates the singleton, whose constructor connects only if the
 * context is already set. The binding arrives later through DownloadServiceConnection, which fills
 * service and registers callback. Handlers and listeners added here receive what DownloadCallback
 * and DownloadHandler forward.
 */
package com.norteren.browser.download;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;

import com.norteren.browser.content.TrafficMonitor;
import com.norteren.browser.util.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DownloadManager {
	
	DownloadService service;
	DownloadCallbackStub callback = new DownloadCallback(this);
	static Context context;
	Handler handler;
	List handlers = new LinkedList();
	private ServiceConnection connection = new DownloadServiceConnection(this);

	List downloadListeners = new ArrayList();
	
	private static DownloadManager instance;
	
	/**
	 * Lazy and unsynchronized; calling this before init creates an instance that has not
	 * connected, so handler stays null until connect runs.
	 */
	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}
	
	private DownloadManager() {
		// 如果已经被初始化了，则立即直接连接
		if (DownloadManager.context != null) {
			connect();
		}
	}

	public static void init(Context context) {
		DownloadManager.context = context;
		getInstance();
	}

	public static void unbind() {
		try {
			// Exceptions are swallowed, e.g. the IllegalArgumentException thrown when the
			// connection is not bound.
			context.unbindService(getInstance().connection);
		} catch (Exception ex) {
		}
	}
	
	void connect() {
		Intent intent = new Intent(context, JKDownloadService.class);
		// startService keeps the service running past unbinding, and bindService delivers its
		// binder to the connection; each call also replaces handler with a new DownloadHandler on
		// the calling thread's Looper.
		context.startService(intent);
		context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);

		this.handler = new DownloadHandler(this);
	}

	/**
	 * 开始下载指定url
	 */
	public final int startDownload(String url) {
		return startDownload(url, null, null, false, true);
	}

	public final int startDownload(String url, String fileName) {
		return startDownload(url, fileName, null, false, true);
	}

	/**
	 * 开始下载指定url
	 */
	public final int startDownload(String u, String fileName, String path,
			boolean ignoreDialog, boolean openAfterDownload) {
		MobclickAgent.onEvent(context, "download_tasknum");
		// With no '.' in the URL, lastIndexOf gives -1 and the whole URL is sent as the file form.
		MobclickAgent.onEvent(context, "download_fileform",
				u.substring(u.lastIndexOf(".") + 1));

		// -10 is returned while the service is not yet bound, or when addTask fails with a
		// RemoteException.
		int state = -10;
		if (!TrafficMonitor.getInstance().isNetworkReady()) {
			openAfterDownload = false;
		}
		// append the extension of the real file name if the given name lacks one
		if (fileName != null && !NetUtils.isMediaFile(fileName)) {
			String real_name = NetUtils.getFileNameFromUrl(u);
			if (NetUtils.isMediaFile(real_name)) {
				// E.g. fileName "report" and a URL ending in "a.PDF" give "report.pdf", provided
				// NetUtils counts "a.PDF" as a media file.
				String extension = real_name.substring(real_name
						.lastIndexOf(".") + 1);
				extension = "." + extension.toLowerCase();
				fileName += extension;
			}
		}
		DownloadParam params = new DownloadParam(u, fileName, path,
				ignoreDialog, openAfterDownload);
		// Binding completes asynchronously, so this request is not queued and -10 is returned; a
		// call after binding adds the task.
		if (service == null) {
			connect();
			return state;
		}
		try {
			state = service.addTask(params);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException ex) {
			connect();
			throw ex;
		}
		return state;
	}

    public final void addHandler(Handler handler) {
		handlers.add(handler);
	}
	
	public final void addListener(DownloadItemListener listener) {
		if (downloadListeners != null) {
			downloadListeners.add(listener);
		}
	}
	
    public final void removeHandler(Handler handler) {
		handlers.remove(handler);
	}
}
