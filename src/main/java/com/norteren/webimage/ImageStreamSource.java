/*
 * Opens an image URL as a stream; a null return counts as failure.
 */
package com.norteren.webimage;

import java.io.InputStream;

public interface ImageStreamSource {
	public InputStream openStream(String url);
}
