package com.norteren.browser.core;

/**
 * One entry of a suggestion or hot-word reply: its name and its URL (null for hot words). The
 * server's isNavigate flag is taken but not kept, as nothing reads it.
 */
final class Suggestion {
	private final String name;
	private final String url;

	Suggestion(String name, String url, int isNavigate) {
		this.name = name;
		this.url = url;
	}

	final String getName() {
		return name;
	}

	final String getUrl() {
		return url;
	}
}
