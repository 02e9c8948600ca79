/*
 * Runs queued download updates on the handler's thread. Progress messages carry both progress and
 * speed, while state messages take the speed from the bound item.
 */
package com.norteren.browser.widget;

import android.os.Handler;
import android.os.Message;

final class DownloadItemViewHandler extends Handler {
	final DownloadItemView view;

	DownloadItemViewHandler(DownloadItemView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case DownloadItemView.UPDATE_DOWNLOAD_PROGRESS:
			view.updateProgress(msg.arg1, msg.arg2);
			break;
		case DownloadItemView.UPDATE_DOWNLOAD_STATE:
			view.updateState(msg.arg1, view.getDownloadItem().getSpeed());
			break;
		}
	}
}
