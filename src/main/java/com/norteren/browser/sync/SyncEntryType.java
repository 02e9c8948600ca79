package com.norteren.browser.sync;

/**
 * The two kinds of rows in the bookmark tree: folders and bookmarks.
 */
public enum SyncEntryType {
	DIR, FILE
}
