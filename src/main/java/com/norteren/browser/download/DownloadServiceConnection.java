/*
 * Binds DownloadManager to the download service. On connect it wraps the binder, stores it as the
 * manager's service and registers the manager's callback; on disconnect it calls connect again to
 * restart and rebind.
 */
package com.norteren.browser.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

final class DownloadServiceConnection implements ServiceConnection {
    final DownloadManager manager;
    DownloadServiceConnection(DownloadManager manager) {
        this.manager = manager;
    }
	public final void onServiceConnected(ComponentName name, IBinder phone) {
		this.manager.service = DownloadServiceStub.asInterface(phone);
		try {
			this.manager.service.registerCallback(this.manager.callback);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public final void onServiceDisconnected(ComponentName name) {
		manager.connect();
	}		
}
