/*
 * Converts bookmark sync entries to and from rows of the bookmark table. toContentValues builds
 * row values from a SyncDir or SyncFile, and fromCursor rebuilds the matching subclass from the
 * cursor's current row. The type column decides the row's shape, and both methods use the same
 * column for each property, so a written value reads back into the same field.
 */
package com.norteren.browser.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncEntryType;
import com.norteren.browser.sync.SyncFile;

public final class BookmarkNodeMapper extends DatabaseEntry {

	public static ContentValues toContentValues(SyncEntry entry) {
		ContentValues values = new ContentValues();
		values.put("name", entry.getName());
		values.put("parent", entry.getParent());
		values.put("date", entry.getLastModified());
		int position = entry.getPosition();
		// A position of -1 places the entry after its siblings: with 3 entries already under the
		// parent, it gets position 4.
		if (position == -1) {
			BookmarkStore bookmarkStore = new BookmarkStore();
			position = 1 + bookmarkStore.countByParent(entry.getParent());
		}
		values.put("position", position);

		if (entry.getType() == SyncEntryType.DIR) {
			values.put("type", "DIR");

		} else {
			// Any entry whose type is not DIR is cast to SyncFile, so another subclass would throw
			// ClassCastException here.
			values.put("type", "FILE");
			values.put("title", ((SyncFile) entry).getTitle());
			values.put("url", ((SyncFile) entry).getUrl());
			// The host column stores the URL key and the icon column stores the sort order;
			// fromCursor reads them back the same way.
			values.put("host", ((SyncFile) entry).getUrlKey());
			values.put("icon", ((SyncFile) entry).getSortOrder());
		}
		return values;
	}

	public static SyncEntry fromCursor(Cursor cursor) {
		SyncEntry entry = null;
		String type = cursor.getString(cursor.getColumnIndex("type"));
		// Any type value other than DIR is read as a file row.
		if (type.equals("DIR")) {
			SyncDir dir = new SyncDir();
			dir.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			dir.setName(cursor.getString(cursor.getColumnIndex("name")));
			dir.setType(SyncEntryType.DIR);
			dir.setParent(cursor.getString(cursor.getColumnIndex("parent")));
			dir.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
			dir.setLastModified(cursor.getLong(cursor.getColumnIndex("date")));
			entry = dir;
		} else {
			SyncFile file = new SyncFile();
			file.setId(cursor.getInt(cursor.getColumnIndex("_id")));
			file.setName(cursor.getString(cursor.getColumnIndex("name")));
			file.setType(SyncEntryType.FILE);
			file.setParent(cursor.getString(cursor.getColumnIndex("parent")));
			file.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
			file.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			file.setUrl(cursor.getString(cursor.getColumnIndex("url")));
			file.setLastModified(cursor.getLong(cursor.getColumnIndex("date")));
			file.setSortOrder(cursor.getInt(cursor.getColumnIndex("icon")));
			file.setUrlKey(cursor.getString(cursor.getColumnIndex("host")));
			entry = file;
		}
		return entry;
	}
}
