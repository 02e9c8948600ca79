/*
 * Orders files oldest first by modification time. The long difference is reduced to its sign
 * rather than cast to int, which could truncate it.
 */
package com.norteren.webimage;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator {
	final ImageCache cache;
	
	LastModifiedComparator(ImageCache cache) {
		this.cache = cache;
	}

	 @Override
	 public int compare(Object o1, Object o2) {
         File f1 = (File) o1;
         File f2 = (File) o2;

         long result = f1.lastModified() - f2.lastModified();

         return result < 0 ? -1 : (result > 0 ? 1 : 0);
     }
}
