/*
 * Runs worker results on the handler's thread. What 0 is a finished download, 1 a failed one, and
 * 2 a decode result; other codes are ignored.
 */
package com.norteren.webimage;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {

	final ImageLoader loader;

	ResultHandler(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void handleMessage(Message message) {

		super.handleMessage(message);
		switch (message.what) {
		default:
			return;
		case 0:
			this.loader.handleStreamSuccess((String) message.obj);
			return;
		case 1:
			this.loader.notifyFailure((String) message.obj);
			return;
		case 2:
			LoadResult result = (LoadResult) message.obj;
			this.loader.handleLoadResult(result.request, result.bitmap);
			return;
		}
	}
}
