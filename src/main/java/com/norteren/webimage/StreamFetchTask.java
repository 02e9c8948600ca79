/*
 * Downloads one URL on a BackgroundExecutor thread. It opens the loader's stream source, passes
 * the stream to ImageCache.saveStream, and posts the URL to the loader's handler with what 0 on
 * success or 1 on failure. A null stream, a false save result and any exception all count as
 * failure.
 */
package com.norteren.webimage;

import android.os.Message;

import java.io.InputStream;

final class StreamFetchTask implements Runnable {

	final ImageLoader loader;
	private final String url;

	public StreamFetchTask(ImageLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}

	@Override
	public final void run() {
		InputStream inputStream = null;
		ImageCache imageCache = ImageCache.getInstance(this.loader.context);
		
		try {
			inputStream = this.loader.streamSource.openStream(this.url);
			if (inputStream == null) {
				Message message = this.loader.handler.obtainMessage();
				message.what = 1;
				message.obj = this.url;
				this.loader.handler.sendMessage(message);
			} else if (!imageCache.saveStream(this.url, inputStream)) {
				if (inputStream != null) {
					inputStream.close();
				}
				Message message = this.loader.handler.obtainMessage();
				message.what = 1;
				message.obj = this.url;
				this.loader.handler.sendMessage(message);
			} else {
				inputStream.close();
				Message message = this.loader.handler.obtainMessage();
				message.what = 0;
				message.obj = this.url;
				this.loader.handler.sendMessage(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			Message message = this.loader.handler.obtainMessage();
			message.what = 1;
			message.obj = this.url;
			this.loader.handler.sendMessage(message);
		}
	}
}
