package com.norteren.browser.core;

/**
 * A theme image row of the themeimg table: its id, the time span it is shown in and where it is
 * downloaded from.
 */
public final class ImageEntry {
	private final int id;
	private final long startTime;
	private final long endTime;
	private final String url;

	public ImageEntry(int id, long startTime, long endTime, String url) {
		this.id = id;
		this.startTime = startTime;
		this.endTime = endTime;
		this.url = url;
	}

	public int getId() {
		return id;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public String getUrl() {
		return url;
	}
}
