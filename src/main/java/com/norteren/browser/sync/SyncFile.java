package com.norteren.browser.sync;

/**
 * A bookmark. urlKey is kept in the host column and sortOrder in the icon column (the id of the
 * saved website icon).
 */
public class SyncFile extends SyncEntry {
	private String title;
	private String url;
	private String urlKey;
	private int sortOrder;

	public SyncFile() {
		super(SyncEntryType.FILE);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public void setUrlKey(String urlKey) {
		this.urlKey = urlKey;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
}
