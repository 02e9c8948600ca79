/*
 * Implements the download service with a list of DownloadTask objects, built at construction from
 * every stored download. Each call finds its task by a linear search on the download id. Tasks
 * whose item status is 0 count toward a concurrency limit read from the settings. Adding a URL
 * that already has a task stores the request and reports the URL through the listener. A later
 * restoreTasks(true) deletes the old task and its file, then adds the stored request again. The
 * constructor also replaces the static handler used by DownloadHandler2.
 */
package com.norteren.browser.download;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.norteren.browser.database.BrowserDatabase;
import com.norteren.mobile.controller.ControllerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadServiceImpl extends DownloadServiceStub {
	Context context;

	private RemoteCallbackList callbacks;

	private BrowserDatabase database;

	private DownloadCallback2 listener;

	/**
	 * Static, so each new instance overwrites the handler that every other instance sees.
	 */
	public static Handler handler;
	List tasks;

	/**
	 * pendingParam and currentTask hold the last duplicate add request and the existing task it
	 * matched, for use by restoreTasks.
	 */
	private DownloadParam pendingParam;

	private DownloadTask currentTask;

	public DownloadServiceImpl(Context context, RemoteCallbackList callbacks,
			final BrowserDatabase database, DownloadBroadcaster listener) {

		this.context = context;
		this.callbacks = callbacks;
		this.database = database;
		this.listener = listener;

		tasks = new ArrayList();

		List<DownloadItem> list = BrowserDatabase.getAllDownloads();
		for (DownloadItem item : list) {
			DownloadTask task = new DownloadTask(this.context, item);
			tasks.add(task);
		}

		handler = new DownloadHandler2(this);
	}

	/**
	 * Returns 0 after removing the task from the list and the database, and its file when
	 * deleteFile is true, or -1 when no task has this id. A task with status 0 is stopped first.
	 */
	private int removeTaskInternal(int downloadId, boolean deleteFile) {
		DownloadTask task = findTask(downloadId);
		int ret = 0;

		if (task != null) {
			if (task.getItem().getStatus() == 0) {
				task.stop();
			}

			tasks.remove(task);

			database.deleteDownload(downloadId);
			if (deleteFile) {
				DownloadFiles.deleteFile(task.getItem().getSaveDir(),
						task.getItem().getFileName());
			}
		} else {
			ret = -1;
		}

		return ret;
	}

	private DownloadTask findTask(int downloadId) {
		Iterator it = tasks.iterator();
		DownloadTask task = null;
		while (it.hasNext()) {
			task = (DownloadTask) it.next();
			if (task.getItem().getDownloadId() == downloadId) {
				return task;
			}
		}

		return null;
	}

	/**
	 * Example: a setting of 3 allows three tasks with status 0. A setting of 0, or any exception
	 * from the settings lookup, gives Integer.MAX_VALUE, so the limit never applies.
	 */
	private static int getMaxConcurrent() {
		try {
			int maxConcurrent = ControllerManager.getSettingManager().getPreferences()
					.getMaxDownload();

			if (maxConcurrent == 0) {
				return Integer.MAX_VALUE;
			}

			return maxConcurrent;
		} catch (Exception e) {
			return Integer.MAX_VALUE;
		}
	}

	private int countPending() {
		int count = 0;
		for (Iterator it = tasks.iterator(); it.hasNext();) {
			DownloadTask task = (DownloadTask) it.next();
			if (task.getItem().getStatus() == 0) {
				count++;
			}
		}

		return count;
	}

	@Override
	public int startTask(int downloadId) {
		// When the limit is reached, stop the first running task to make room
		if (countPending() >= getMaxConcurrent()) {
			// The first task in list order with status 0 is stopped, and this can be the very task
			// about to be resumed below.
			DownloadTask selectTask = null;
			if (tasks != null && tasks.size() > 0) {
				DownloadTask temp;
				int size = tasks.size();
				for (int i = 0; i < size; i++) {
					temp = (DownloadTask) tasks.get(i);
					if (temp.getItem().getStatus() == 0) {
						selectTask = temp;
						break;
					}

				}
			}
			
			if (selectTask != null) {
				selectTask.stop();
			}
		}

		DownloadTask task = findTask(downloadId);

		if (task == null) {
			// -1 marks an unknown id; on success the task's own id is returned.
			return -1;
		}

		task.resume();

		return task.getItem().getDownloadId();
	}

	@Override
	public int addTask(DownloadParam param) {
		DownloadTask task = null;
		Iterator it = tasks.iterator();

		while (it.hasNext()) {
			task = (DownloadTask) it.next();
			// Duplicates are found by an exact URL match. The request is then not added, 0 is
			// returned, and the listener receives the URL.
			if (task.getItem().getUrl().equals(param.url)) {
				pendingParam = param;
				currentTask = task;

				try {
					listener.onMessage(task.getItem().getUrl());
				} catch (RemoteException e) {
					e.printStackTrace();

					return 0;
				}

				return 0;
			}
		}

		/* add to memory DB */
		task = new DownloadTask(context, param);
		task.getItem().setFileName(param.fileName);
		database.insertDownload(task.getItem());
		tasks.add(task);

		// At the limit the request's flags are cleared, so the task is stored but not started;
		// only flags equal to 1 start it.
		if (countPending() >= getMaxConcurrent()) {
			param.flags = 0;
		}

		if (param.flags == 1) {
			task.resume();
		}

		return task.getItem().getDownloadId();
	}

	@Override
	public List getAllItems() {
		return database.getAllDownloads();
	}

	@Override
	public void registerCallback(DownloadCallback2 cb) {
		if (cb != null)
			callbacks.register(cb);
	}

	@Override
	public void restoreTasks(boolean replace) {
		if (replace) {
			// Depends on an earlier duplicate addTask call having set currentTask and
			// pendingParam.
			removeTaskInternal(currentTask.getItem().getDownloadId(), true);
			addTask(pendingParam);
		}
	}

	@Override
	public int pauseTask(int downloadId) {
		DownloadTask task = findTask(downloadId);

		if (task == null) {
			return -1;
		}

		task.stop();

		return 0;
	}

	@Override
	public void unregisterCallback(DownloadCallback2 cb) {
		if (cb != null)
			callbacks.unregister(cb);
	}

	@Override
	public int getTaskStatus(int downloadId) {
		DownloadTask task = findTask(downloadId);
		DownloadItem item = (task != null) ? task.getItem() : null;
		// An unknown id reports 0, the same value a task with status 0 reports.
		return (item != null) ? item.getStatus() : 0;
	}

	@Override
	public int removeTask(int downloadId) {
		return removeTaskInternal(downloadId, false);
	}

	@Override
	public int deleteTask(int downloadId) {
		return removeTaskInternal(downloadId, true);
	}
}
