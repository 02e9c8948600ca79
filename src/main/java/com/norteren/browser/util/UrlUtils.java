package com.norteren.browser.util;

import android.net.Uri;
import android.util.Patterns;

import java.util.concurrent.TimeUnit;

/**
 * Helpful methods for dealing with URl values: URL tests used by the tabs, their history and the
 * address box. Internal pages are the jkbr:// urls that a WebPage draws instead of the WebView.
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

	private static final String INTERNAL_SCHEME = "jkbr://";

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isInternalUrl(String url) {
		return url != null && url.toLowerCase().startsWith(INTERNAL_SCHEME);
	}

	/**
	 * Home is an internal page, or no page yet; the navigation bar shows no url for it.
	 */
	public static boolean isHomePage(String url) {
		return isEmpty(url) || isInternalUrl(url);
	}

	/**
	 * Entries that the WebView's back/forward list does not hold: none, or an internal page.
	 */
	public static boolean isBlankUrl(String url) {
		return isEmpty(url) || isInternalUrl(url);
	}

	/**
	 * Lower case, without "http://" and trailing slashes, so "HTTP://a.com/" equals "a.com".
	 */
	public static String normalizeUrl(String url) {
		if (url == null) {
			return "";
		}
		String s = url.trim().toLowerCase();
		if (s.startsWith("http://")) {
			s = s.substring(7);
		}
		while (s.endsWith("/")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	public static boolean isValidUrl(String url) {
		return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
	}

	/**
	 * Typed text is a url when it is an internal page or a web address, with or without scheme.
	 */
	public static boolean isUrl(String s) {
		return !isEmpty(s) && (isInternalUrl(s.trim()) || isValidUrl(s));
	}

	public static String getHost(String url) {
		return url == null ? null : Uri.parse(url).getHost();
	}
}
