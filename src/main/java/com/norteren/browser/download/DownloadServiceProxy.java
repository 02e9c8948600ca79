/*
 * Sends each service call across processes. Every method obtains a data parcel and a reply parcel,
 * writes the interface token and then the arguments, transacts with the matching
 * DownloadServiceStub code, and lets readException throw any error the service reported before it
 * reads the result. The parcels are recycled in finally whether the call succeeds or throws. The
 * argument order must match the order in which the stub reads them.
 */
package com.norteren.browser.download;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client half of the download service's binder, used when the service lives in another process.
 */
final class DownloadServiceProxy implements DownloadService {
	private IBinder remote;

	DownloadServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	/**
	 * This must equal the token that the stub checks on each incoming transaction, or the call is
	 * refused.
	 */
	static final String descriptor = "com.norteren.browser.download.IDownloadService";

	public IBinder asBinder() {
		return remote;
	}

	public void registerCallback(DownloadCallback2 callback) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			// A null callback is sent as a null binder rather than failing here.
			data.writeStrongBinder(callback != null ? callback.asBinder() : null);
			// Flags 0 make this a two-way call that blocks until the reply parcel is filled.
			remote.transact(DownloadServiceStub.TRANSACTION_registerCallback, data, reply, 0);
			// Throws here any exception the service wrote back, so the caller sees the remote
			// failure.
			reply.readException();
		} finally {
			// Recycling in finally returns both parcels to the pool even when transact or
			// readException throws.
			reply.recycle();
			data.recycle();
		}
	}

	public void unregisterCallback(DownloadCallback2 callback) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeStrongBinder(callback != null ? callback.asBinder() : null);
			remote.transact(DownloadServiceStub.TRANSACTION_unregisterCallback, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public int startTask(int downloadId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			remote.transact(DownloadServiceStub.TRANSACTION_startTask, data, reply, 0);
			reply.readException();
			// The int the service wrote back is returned as is; its meaning is defined by the
			// service.
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public int pauseTask(int downloadId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			remote.transact(DownloadServiceStub.TRANSACTION_pauseTask, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public int getTaskStatus(int downloadId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			remote.transact(DownloadServiceStub.TRANSACTION_getTaskStatus, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public int addTask(DownloadParam param) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			// A leading 1 or 0 marks whether a parameter follows, so the service can tell a null
			// param from an empty one.
			if (param != null) {
				data.writeInt(1);
				// The fields go in DownloadParam.writeToParcel order, which the receiving creator
				// must read back in the same order.
				param.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(DownloadServiceStub.TRANSACTION_addTask, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public int removeTask(int downloadId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			remote.transact(DownloadServiceStub.TRANSACTION_removeTask, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public int deleteTask(int downloadId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			data.writeInt(downloadId);
			remote.transact(DownloadServiceStub.TRANSACTION_deleteTask, data, reply, 0);
			reply.readException();
			return reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public List getAllItems() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			remote.transact(DownloadServiceStub.TRANSACTION_getAllItems, data, reply, 0);
			reply.readException();
			// The list is rebuilt item by item with DownloadItem.CREATOR; if the service wrote a
			// null list, this returns null.
			return reply.createTypedArrayList(DownloadItem.CREATOR);
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	public void restoreTasks(boolean replace) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(descriptor);
			// The boolean crosses as an int: 1 for true, 0 for false.
			data.writeInt(replace ? 1 : 0);
			remote.transact(DownloadServiceStub.TRANSACTION_restoreTasks, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
