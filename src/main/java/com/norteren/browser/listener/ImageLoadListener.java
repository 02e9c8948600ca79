/*
 * Callback receiving a loaded bitmap together with its source URL and file name.
 */
package com.norteren.browser.listener;

import android.graphics.Bitmap;

public interface ImageLoadListener {
	public void onImageLoaded(String url, String fileName, Bitmap bmp);
}
