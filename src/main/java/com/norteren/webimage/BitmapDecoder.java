package com.norteren.webimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norteren.browser.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decode bitmaps to desired sizes.
 */
public final class BitmapDecoder {
	/**
	 * Decode the original bitmap with file and options.
	 * 
	 * @param bitmapFile
	 *            The bitmap file.
	 * @param options
	 *            The bitmap factory options.
	 * @return The original bitmap.
	 */
	public static Bitmap decodeFile(File bitmapFile, BitmapFactory.Options options) {
		FileInputStream inputStream = null;
		Bitmap bitmap = null;

		try {
			inputStream = new FileInputStream(bitmapFile);
			// The decoded size is passed as the required size, so the ratio is 1 and the file
			// decodes at full size.
			bitmap = decodeStreamSampled(inputStream, options, options.outWidth,
					options.outHeight);
		} catch (Exception exception) {
			
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException exception) {// ignore

				}
			}
		}

		return bitmap;
	}

	/**
	 * Decode the sampled bitmap with specific file, options and the required
	 * size.
	 * 
	 * @param bitmapFile
	 *            The bitmap file.
	 * @param options
	 *            The bitmap factory options.
	 * @param reqWidth
	 *            The required width in pixels.
	 * @param reqHeight
	 *            The required height in pixels.
	 * @return The sampled bitmap.
	 */
	public static Bitmap decodeFileSampled(File bitmapFile, BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		Bitmap bitmap = null;

		if (bitmapFile != null && bitmapFile.exists()) {
			FileInputStream inputStream = null;

			try {
				inputStream = new FileInputStream(bitmapFile);
				bitmap = decodeStreamSampled(inputStream, options, reqWidth,
						reqHeight);
			} catch (Exception exception) {
				
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException exception) {// ignore

					}
				}
			}
		}

		return bitmap;
	}

	private static Bitmap decodeStreamSampled(InputStream input,
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// The caller must already have filled outWidth and outHeight, usually with a bounds-only
		// pass. This switches to a pixel decode.
		options.inJustDecodeBounds = false;
		// The smaller axis ratio is used, so the result is not shrunk below the required size on
		// either axis. A zero size gives NaN, which casts to 0 and yields a sample size of 1.
		int ratio = (int) Math.min((double) options.outWidth / reqWidth,
				(double) options.outHeight / reqHeight);
		int inSampleSize;
		// Ratios up to 8 round up to a power of two, for example 3 to 4 and 8 to 8.
		if (ratio <= 8) {
			inSampleSize = 1;
			while (inSampleSize < ratio) {
				inSampleSize <<= 1;
			}
		} else {
			// Larger ratios round up to a multiple of 8, for example 9 to 16 and 20 to 24.
			inSampleSize = (ratio + 7) / 8 * 8;
		}
		options.inSampleSize = inSampleSize;
		
		// Each out-of-memory error raises the sample size by one and retries from the start of
		// the file. The loop ends when decodeStream returns, which may be null, or with null
		// when the file cannot be rewound.
		while (true) {
    		try {
    			return BitmapFactory.decodeStream(input, null, options);
    		} catch (java.lang.OutOfMemoryError e) {
    			options.inSampleSize++;
    			Logger.logWarning("decode oom");
    			if (!rewind(input)) {
    				return null;
    			}
    		}
    	}
	}

	private static boolean rewind(InputStream input) {
		try {
			((FileInputStream) input).getChannel().position(0);
			return true;
		} catch (IOException exception) {
			return false;
		}
	}
}
