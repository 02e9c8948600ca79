package com.norteren.browser.util;

/**
 * The user agent the browser presents until one is chosen: empty, which leaves the WebView's own.
 */
public final class UserAgentUtils {
	public static final String defaultUserAgent = "";
}
