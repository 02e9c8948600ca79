/*
 * Carries a decoded bitmap, possibly null, with its request to ResultHandler.
 */
package com.norteren.webimage;

import android.graphics.Bitmap;

final class LoadResult {
	public Bitmap bitmap;
	public ImageRequest request;

	private LoadResult() {
	}

	LoadResult(byte unused) {
		this();
	}
}
