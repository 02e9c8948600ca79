/*
 * Declares the remote interface of the download service. It covers callback registration, and
 * start, pause, status, add, remove and delete calls for a download id, each returning an int. It
 * also lists all items and offers restoreTasks, which takes a boolean flag.
 */
package com.norteren.browser.download;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract interface DownloadService extends IInterface {
	public abstract void registerCallback(DownloadCallback2 callback)
			throws RemoteException;

	public abstract void unregisterCallback(DownloadCallback2 callback)
			throws RemoteException;

	public abstract int startTask(int downloadId) throws RemoteException;

	public abstract int pauseTask(int downloadId) throws RemoteException;

	public abstract int getTaskStatus(int downloadId) throws RemoteException;

	public abstract int addTask(DownloadParam param) throws RemoteException;

	public abstract int removeTask(int downloadId) throws RemoteException;

	public abstract int deleteTask(int downloadId) throws RemoteException;

	public abstract List getAllItems() throws RemoteException;

	public abstract void restoreTasks(boolean replace)
			throws RemoteException;
}
