package com.norteren.mobile.http;

/**
 * Settings of HttpEngine: retries, timeouts and the User-Agent it sends.
 */
public final class HttpConfig {

	private static final int RETRY_COUNT = 1;
	private static final int RETRY_INTERVAL_SECS = 1;
	private static final int CONNECTION_TIMEOUT = 20000;
	private static final int SOCKET_TIMEOUT = 30000;

	public static int getRetryCount() {
		return RETRY_COUNT;
	}

	public static int getRetryIntervalSecs() {
		return RETRY_INTERVAL_SECS;
	}

	public static int getConnectionTimeout() {
		return CONNECTION_TIMEOUT;
	}

	public static int getSocketTimeout() {
		return SOCKET_TIMEOUT;
	}

	/** the platform's own agent string, null where there is none */
	public static String getUserAgent() {
		return System.getProperty("http.agent");
	}
}
