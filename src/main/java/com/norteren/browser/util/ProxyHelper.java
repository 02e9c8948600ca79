package com.norteren.browser.util;

import android.content.Context;

/**
 * Sets or clears the HTTP proxy of this process, which the proxy preferences name.
 */
public final class ProxyHelper {

	public static void setProxy(Context context, String host, int port) {
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	public static void clearProxy(Context context) {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
