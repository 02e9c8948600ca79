/*
 * RequestClient that fetches an image by GET and saves it to a file as PNG.
 */
package com.norteren.browser.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norteren.mobile.http.RequestClient;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageDownloader extends RequestClient {
	public ImageDownloader(Context context) {
		super(context);
	}

	/**
	 * Returns true only when fetch, decode and write all finish. An undecodable stream gives a
	 * null bitmap whose compress call throws, and that exception, like any other, yields false.
	 */
	public final boolean downloadImageToFile(String url, File f) {
		boolean flag = false;
		try {
			Bitmap icon = BitmapFactory.decodeStream(this.get(url).getStream());
			FileOutputStream out = new FileOutputStream(f);
			icon.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
}
