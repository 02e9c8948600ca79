/*
 * Receives load outcomes, called with the URL that was requested.
 */
package com.norteren.webimage;

import android.graphics.Bitmap;

public interface ImageObserver {
	public abstract void onLoadFailed(String strUrl);
	public abstract void onLoadSucceeded(String strUrl, Bitmap bitmap);
}
