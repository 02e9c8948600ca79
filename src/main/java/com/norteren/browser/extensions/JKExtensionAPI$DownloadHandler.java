/*
 * Relays DownloadManager messages for a single download id to an extension's Handler. It takes
 * itself off the manager after relaying a message whose what is 2 or 4.
 */
package com.norteren.browser.extensions;

import android.os.Handler;
import android.os.Message;

import com.norteren.browser.download.DownloadManager;

class JKExtensionAPI$DownloadHandler extends Handler {

	private Handler handler;
	private int id;

	public JKExtensionAPI$DownloadHandler(int id, Handler handler) {
		this.id = id;
		this.handler = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages whose arg1 carries another download's id are ignored.
		if (msg.arg1 == id) {
			// A new Message is built because the received one is still in use by the dispatching
			// Looper and cannot be sent again.
			Message newMsg = new Message();
			newMsg.what = msg.what;
			newMsg.arg1 = msg.arg1;
			newMsg.arg2 = msg.arg2;
			newMsg.obj = msg.obj;
			handler.sendMessage(newMsg);
			// stop forwarding messages on these states
			switch (msg.what) {
			case 2:
			case 4:
				DownloadManager.getInstance().removeHandler(this);
				break;
			}
		}
	}

}
