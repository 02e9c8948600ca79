package com.norteren.browser.page;

/**
 * One PageHistory entry: the url shown, the url first requested for it, and its title.
 */
final class HistoryEntry {

	final String url;
	final String originalUrl;
	final String title;

	HistoryEntry(String url, String originalUrl, String title) {
		this.url = url;
		this.originalUrl = originalUrl;
		this.title = title;
	}

	final String getUrl() {
		return url;
	}

	/**
	 * The url a history move goes to: the one the WebView reports for the entry.
	 */
	final String getEntryUrl() {
		return url;
	}
}
