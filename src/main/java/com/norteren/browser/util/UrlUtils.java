package com.norteren.browser.util;

import java.util.concurrent.TimeUnit;

/**
 * Helpful methods for dealing with URl values.
 */
public final class UrlUtils
{
	public static final int SHORT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(30L); // 30秒
	public static final int LONG_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(60L); // 60秒

	public static boolean isHttpUrl(String url)
	{
		return (null != url) && (url.length() > 7) && ((url.charAt(0) == 'H') || (url.charAt(0) == 'h')) && ((url.charAt(1) == 'T') || (url.charAt(1) == 't'))
				&& ((url.charAt(2) == 'T') || (url.charAt(2) == 't')) && ((url.charAt(3) == 'p') || (url.charAt(3) == 'P')) && (url.charAt(4) == ':') && (url.charAt(5) == '/')
				&& (url.charAt(6) == '/');
	}
}
