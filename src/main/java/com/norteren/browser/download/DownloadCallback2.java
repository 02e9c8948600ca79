/*
 * Declares the callbacks a download service uses to report progress, size updates, text messages
 * and state changes for a numbered download; any of these calls may throw RemoteException.
 */
package com.norteren.browser.download;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface DownloadCallback2 extends IInterface {
	public abstract void onProgress(int downloadId, int progress)
			throws RemoteException;

	public abstract void onTaskUpdate(int downloadId, int totalSize,
			int partSize) throws RemoteException;

	public abstract void onMessage(String message) throws RemoteException;

	public abstract void onTaskStateChanged(int downloadId, int state)
			throws RemoteException;
}
