/*
 * Receiving side of the download service binder. onTransact checks the interface token, reads the
 * arguments and calls the matching DownloadService method, which a subclass such as
 * DownloadServiceImpl implements. It then writes a no-exception header followed by any result.
 * asInterface returns the local object for binders in the same process and otherwise wraps the
 * binder in DownloadServiceProxy. Transaction codes and argument layout must match what callers
 * send.
 */
package com.norteren.browser.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class DownloadServiceStub extends Binder implements
		DownloadService {
	private static final String DESCRIPTOR = "com.norteren.browser.download.IDownloadService";

	public DownloadServiceStub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static DownloadService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}

		IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
		if ((iInterface != null) && (iInterface instanceof DownloadService))
			return (DownloadService) iInterface;
		return new DownloadServiceProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean result = true;
		switch (code) {
		// Answers the framework's descriptor query without a token check.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			break;
		}
		case TRANSACTION_registerCallback: {
			data.enforceInterface(DESCRIPTOR);
			DownloadCallback2 callback;
			// The callback arrives as a binder and is converted with
			// DownloadCallbackStub.asInterface. A null binder yields null, which
			// DownloadServiceImpl's registerCallback ignores.
			callback = DownloadCallbackStub
					.asInterface(data.readStrongBinder());
			registerCallback(callback);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_unregisterCallback: {
			data.enforceInterface(DESCRIPTOR);
			DownloadCallback2 callback;
			// Same conversion as registration; unregistering depends on the converted callback
			// wrapping the same binder.
			callback = DownloadCallbackStub
					.asInterface(data.readStrongBinder());
			unregisterCallback(callback);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_startTask: {
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int ret = startTask(downloadId);
			// The no-exception header must come before the result int, because the caller reads
			// the exception status first.
			reply.writeNoException();
			reply.writeInt(ret);
			break;
		}
		case TRANSACTION_pauseTask: {
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int ret = pauseTask(downloadId);
			reply.writeNoException();
			reply.writeInt(ret);
			break;
		}
		case TRANSACTION_getTaskStatus: {
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int ret = getTaskStatus(downloadId);
			reply.writeNoException();
			reply.writeInt(ret);
			break;
		}
		case TRANSACTION_addTask: {
			data.enforceInterface(DESCRIPTOR);
			DownloadParam param;

			// A leading int marks presence: 0 means a null DownloadParam, and any other value
			// means the parcelable's fields follow.
			if (0 != data.readInt()) {
				param = DownloadParam.CREATOR.createFromParcel(data);
			} else {
				param = null;
			}

			int ret = addTask(param);
			reply.writeNoException();
			reply.writeInt(ret);
			break;
		}
		case TRANSACTION_removeTask: {
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int ret = removeTask(downloadId);
			reply.writeNoException();
			reply.writeInt(ret);
			break;
		}
		case TRANSACTION_deleteTask: {
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int ret = deleteTask(downloadId);
			reply.writeNoException();
			reply.writeInt(ret);
			break;
		}
		case TRANSACTION_getAllItems: {
			data.enforceInterface(DESCRIPTOR);
			List items = getAllItems();
			reply.writeNoException();
			// writeTypedList writes the list size and then each item, or -1 for a null list, so
			// the reader must use the matching typed-list read.
			reply.writeTypedList(items);
			break;
		}
		case TRANSACTION_restoreTasks: {
			data.enforceInterface(DESCRIPTOR);
			// Booleans travel as ints, so any nonzero value means true.
			boolean replace = (0 != data.readInt());
			restoreTasks(replace);
			reply.writeNoException();
			break;
		}
		default: {
			// Unknown codes go to Binder.onTransact, which handles the built-in framework codes.
			result = super.onTransact(code, data, reply, flags);
		}
		}

		return result;
	}

	/**
	 * Codes are assigned in order from FIRST_CALL_TRANSACTION; inserting one in the middle shifts
	 * every later code.
	 */
	static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION;

	static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;

	static final int TRANSACTION_startTask = IBinder.FIRST_CALL_TRANSACTION + 2;

	static final int TRANSACTION_pauseTask = IBinder.FIRST_CALL_TRANSACTION + 3;

	static final int TRANSACTION_getTaskStatus = IBinder.FIRST_CALL_TRANSACTION + 4;

	static final int TRANSACTION_addTask = IBinder.FIRST_CALL_TRANSACTION + 5;

	static final int TRANSACTION_removeTask = IBinder.FIRST_CALL_TRANSACTION + 6;

	static final int TRANSACTION_deleteTask = IBinder.FIRST_CALL_TRANSACTION + 7;

	static final int TRANSACTION_getAllItems = IBinder.FIRST_CALL_TRANSACTION + 8;

	static final int TRANSACTION_restoreTasks = IBinder.FIRST_CALL_TRANSACTION + 9;
}
