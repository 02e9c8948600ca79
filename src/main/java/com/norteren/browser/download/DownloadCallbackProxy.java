/*
 * Caller-side binder proxy that turns each callback call into a Parcel transaction on the remote
 * binder. Each method writes the interface token and then its arguments in declaration order. It
 * sends the matching code from DownloadCallbackStub and rethrows any exception the remote side
 * recorded in the reply. Both parcels are recycled in finally, even when the call fails. The write
 * order must match the read order in DownloadCallbackStub.onTransact.
 */
package com.norteren.browser.download;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class DownloadCallbackProxy implements DownloadCallback2 {
	private IBinder remote;

	DownloadCallbackProxy(IBinder remote) {
		this.remote = remote;
	}

	/**
	 * Must equal the stub's DESCRIPTOR, because enforceInterface on the receiving side rejects any
	 * other token.
	 */
	static final String descriptor = "com.norteren.browser.download.IDownServiceCallback";

	public void onProgress(int downloadId, int progress) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			data.writeInt(progress);
			// Flags 0 makes this a blocking two-way call, so the caller waits until the remote
			// method returns.
			remote.transact(DownloadCallbackStub.TRANSACTION_onProgress, data,
					reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void onTaskUpdate(int downloadId, int totalSize, int partSize) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			data.writeInt(totalSize);
			// The order of totalSize and then partSize must mirror the reads in the stub.
			data.writeInt(partSize);
			remote.transact(DownloadCallbackStub.TRANSACTION_onTaskUpdate,
					data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void onMessage(String message) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeString(message);
			remote.transact(DownloadCallbackStub.TRANSACTION_onMessage, data,
					reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public IBinder asBinder() {
		return remote;
	}

	public void onTaskStateChanged(int downloadId, int state) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			data.writeInt(state);
			remote.transact(DownloadCallbackStub.TRANSACTION_onTaskStateChanged,
					data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
