/*
 * An access-ordered LinkedHashMap of CacheEntry values that keeps their bitmaps near 4 MiB by
 * moving the eldest entry into the ImageCache soft map.
 */
package com.norteren.webimage;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class BitmapLruCache extends LinkedHashMap {
	final ImageCache cache;
	
	public BitmapLruCache(ImageCache cache) {
		super(2097152, 0.75f, true);
		this.cache = cache;
	}

	@Override
	protected final synchronized boolean removeEldestEntry(Map.Entry eldest) {
		// Estimated at 4 bytes a pixel over every entry, including the new one. For example, one
		// 1024x1024 bitmap is exactly 4194304 bytes and does not evict.
		int size = 0;
		
		Iterator it = this.values().iterator();
		
		while (it.hasNext()) {
    		CacheEntry entry = (CacheEntry)it.next();
    		
    		if (entry.bitmap != null) {
    			size += entry.bitmap.getWidth() * entry.bitmap.getHeight() * 4;
    		}
    	}

    	if (size > 4194304) {
        	// Only one eldest entry leaves per put, so the total can stay above the limit after a
        	// large insert.
        	this.cache.softCache.put(eldest.getKey(), new SoftReference(eldest.getValue()));
        	return true;
        } else {
        	return false;
        }
    }
}
