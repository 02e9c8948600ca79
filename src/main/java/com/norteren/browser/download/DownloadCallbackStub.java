/*
 * Receiving side of the callback binder: a subclass implements the four callback methods, and
 * onTransact unpacks each incoming transaction and calls the matching one. asInterface returns the
 * local object when the binder lives in the same process, and otherwise wraps it in
 * DownloadCallbackProxy. The transaction codes are shared with that proxy, so renumbering them
 * breaks calls across processes.
 */
package com.norteren.browser.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadCallbackStub extends Binder implements
		DownloadCallback2 {
	private static final String DESCRIPTOR = "com.norteren.browser.download.IDownServiceCallback";

	public DownloadCallbackStub() {
		// Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
		// it for callers in the same process.
		attachInterface(this, DESCRIPTOR);
	}

	public static DownloadCallback2 asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}

		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if ((iin != null) && (iin instanceof DownloadCallback2))
			return (DownloadCallback2) iin;
		return new DownloadCallbackProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		boolean result = true;

		switch (code) {
		// The framework uses INTERFACE_TRANSACTION to ask for the descriptor string, so no token
		// check is made here.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			break;
		}
		case TRANSACTION_onTaskUpdate: {
			// Throws if the sender's token differs from DESCRIPTOR; the ints are then read in the
			// order the proxy wrote them.
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int totalSize = data.readInt();
			int partSize = data.readInt();
			onTaskUpdate(downloadId, totalSize, partSize);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_onProgress: {
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int progress = data.readInt();
			onProgress(downloadId, progress);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_onTaskStateChanged: {
			data.enforceInterface(DESCRIPTOR);
			int downloadId = data.readInt();
			int state = data.readInt();
			onTaskStateChanged(downloadId, state);
			reply.writeNoException();
			break;
		}
		case TRANSACTION_onMessage: {
			data.enforceInterface(DESCRIPTOR);
			String message = data.readString();
			onMessage(message);
			reply.writeNoException();
			break;
		}
		default:
			// Unknown codes fall through to Binder.onTransact, which handles the framework's
			// built-in codes.
			result = super.onTransact(code, data, reply, flags);
		}

		return result;
	}

	/**
	 * Codes are assigned upward from FIRST_CALL_TRANSACTION and must stay identical to the numbers
	 * the proxy sends.
	 */
	static final int TRANSACTION_onTaskUpdate = IBinder.FIRST_CALL_TRANSACTION;

	static final int TRANSACTION_onProgress = IBinder.FIRST_CALL_TRANSACTION + 1;

	static final int TRANSACTION_onTaskStateChanged = IBinder.FIRST_CALL_TRANSACTION + 2;

	static final int TRANSACTION_onMessage = IBinder.FIRST_CALL_TRANSACTION + 3;
}
