/*
 * Thin public front for the package-private HttpEngine: get and post use its plain client, and
 * postSecure uses its second client. Every instance shares the one engine.
 */
package com.norteren.mobile.http;

import android.content.Context;

/**
 * 简单的封装了HttpEngine
 */
public class RequestClient {
	protected final HttpEngine client;
	public RequestClient(Context c) {
		// Only the first client's application context reaches the engine, and later contexts are
		// ignored.
		this.client=HttpEngine.getInstance(c.getApplicationContext());
	}
	
	public final HttpResponse2 get(String url){
		return client.get(url);
	}
	
	public final HttpResponse2 post(String url, PostParameter[] params){
		return client.post(url, params);
	}

	public final HttpResponse2 postSecure(String url, PostParameter[] params) throws HttpException {
		return client.postSecure(url, params, true);
	}
	
}
