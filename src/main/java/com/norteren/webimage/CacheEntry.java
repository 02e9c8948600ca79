/*
 * Holds a cached bitmap with a flag telling whether it is valid.
 */
package com.norteren.webimage;

import android.graphics.Bitmap;

final class CacheEntry {
	public boolean valid = true;
	public Bitmap bitmap;

	public CacheEntry(Bitmap bitmap, boolean valid) {
		this.valid = valid;
		this.bitmap = bitmap;
	}
}
