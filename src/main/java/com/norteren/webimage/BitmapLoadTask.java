/*
 * Decodes one request's file-cached image on ImageLoader's single worker thread, sized by the
 * request's width and height, and posts it with what 2 to the loader's handler.
 */
package com.norteren.webimage;

import android.graphics.Bitmap;
import android.os.Message;

final class BitmapLoadTask implements Runnable {

	final ImageLoader loader;
	private final ImageRequest request;

	public BitmapLoadTask(ImageLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public final void run() {
		Bitmap bitmap = ImageCache.getInstance(this.loader.context).loadFileBitmap(
				this.request.url, this.request.width,
				this.request.height);
		// A null bitmap is still posted, and handleLoadResult treats it as a failure for the whole
		// URL.
		LoadResult result = new LoadResult((byte) 0);
		result.bitmap = bitmap;
		result.request = this.request;

		Message message = this.loader.handler.obtainMessage();
		message.what = 2;
		message.obj = result;
		this.loader.handler.sendMessage(message);
	}
}
