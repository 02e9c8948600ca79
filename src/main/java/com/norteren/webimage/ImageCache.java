package com.norteren.webimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Two-level image cache: decoded bitmaps in memory (BitmapLruCache, evicted entries kept softly in
 * softCache) and the downloaded files in the app's cache folder, the oldest removed beyond a limit.
 */
public final class ImageCache {

	private static ImageCache instance = null;
	private static final int MAX_FILES = 200;

	final HashMap softCache = new HashMap();
	private final BitmapLruCache memoryCache = new BitmapLruCache(this);
	private final File cacheDir;

	private ImageCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "webimage");
		cacheDir.mkdirs();
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}

	private static String sizedKey(String url, int width, int height) {
		return url + "#" + width + "x" + height;
	}

	private File fileFor(String url) {
		String name;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			name = sb.toString();
		} catch (Exception e) {
			name = Integer.toHexString(url.hashCode());
		}
		return new File(cacheDir, name);
	}

	private synchronized Bitmap lookup(String key) {
		CacheEntry entry = (CacheEntry) memoryCache.get(key);
		if (entry == null) {
			SoftReference ref = (SoftReference) softCache.get(key);
			if (ref != null) {
				entry = (CacheEntry) ref.get();
				softCache.remove(key);
				if (entry != null) {
					memoryCache.put(key, entry);
				}
			}
		}
		return (entry != null && entry.valid) ? entry.bitmap : null;
	}

	public final Bitmap getCachedBitmap(String url) {
		return lookup(url);
	}

	public final Bitmap getCachedSizedBitmap(String url, int width, int height) {
		return lookup(sizedKey(url, width, height));
	}

	public final boolean isFileCached(String url) {
		return fileFor(url).exists();
	}

	/**
	 * Writes the stream to the url's file; false if it could not be written completely.
	 */
	public final boolean saveStream(String url, InputStream input) {
		File file = fileFor(url);
		File temp = new File(cacheDir, file.getName() + ".tmp");
		try {
			FileOutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = input.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
			if (!temp.renameTo(file)) {
				return false;
			}
		} catch (Exception e) {
			temp.delete();
			return false;
		}
		trimFiles();
		return true;
	}

	private void trimFiles() {
		File[] files = cacheDir.listFiles();
		if (files == null || files.length <= MAX_FILES) {
			return;
		}
		Arrays.sort(files, new LastModifiedComparator(this));
		for (int i = 0; i < files.length - MAX_FILES; i++) {
			files[i].delete();
		}
	}

	/**
	 * Decodes the url's file (sampled down to width x height when both are set) and keeps the
	 * result in memory. Null when the file is missing or not an image.
	 */
	public final Bitmap loadFileBitmap(String url, int width, int height) {
		File file = fileFor(url);
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		Bitmap bitmap;
		if (width > 0 && height > 0) {
			bitmap = BitmapDecoder.decodeFileSampled(file, options, width, height);
		} else {
			bitmap = BitmapDecoder.decodeFile(file, options);
		}
		if (bitmap != null) {
			synchronized (this) {
				memoryCache.put(width == -1 && height == -1 ? url : sizedKey(url, width, height),
						new CacheEntry(bitmap, true));
			}
		}
		return bitmap;
	}
}
