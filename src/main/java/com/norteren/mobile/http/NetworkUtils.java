/*
 * Classifies the active connection as none, Wi-Fi or mobile, and for mobile reads the system proxy
 * into static fields that getProxyHost and getProxyPort return. A mobile network with a proxy host
 * and a nonzero port reports NET_2_G, and one without reports NET_3_G. The getters therefore hold
 * current values only after getNetworkType has run.
 */
package com.norteren.mobile.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

public final class NetworkUtils {

	public static final int NET_NONE = 0;
	public static final int NET_2_G = 1;
	public static final int NET_3_G = 2;
	public static final int NET_WIFI = 3;

	private static String proxyHost = null;
	private static int proxyPort = 0;

	private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

	/** check current network type */
	public static int getNetworkType(Context appContext) {
		ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
			// no network available
			return NET_NONE;
		} else if (activeNetInfo.getTypeName().toLowerCase().equals("mobile")) {
			proxyHost = android.net.Proxy.getHost(appContext);
			proxyPort = android.net.Proxy.getPort(appContext);
			if (TextUtils.isEmpty(proxyHost) || proxyPort == 0) {
				return NET_3_G;// 没有APN
			} else {
				return NET_2_G;// 有APN，即不知道是2SG或3G网络
			}
		} else if (activeNetInfo.getTypeName().toLowerCase().equals("wifi")) {
			return NET_WIFI;
		}
		// Any other type name also yields NET_NONE.
		return NET_NONE;
	}

	public static String getProxyHost() {
		return proxyHost;
	}

	public static int getProxyPort() {
		return proxyPort;
	}

}
