/*
 * Handler holding one JKWebView that ignores every message it receives.
 */
package com.norteren.browser.core;

import android.os.Handler;
import android.os.Message;

final class WebViewHandler extends Handler {
	
	final JKWebView webView;

	WebViewHandler(JKWebView wv) {
		// The no-argument constructor binds this handler to the creating thread's Looper.
		super();
		webView = wv;
	}

	@Override
	public final void handleMessage(Message msg) {	
	}
}
