/*
 * RequestClient bound to a Context; UserManager uses it for account requests.
 */
package com.norteren.browser.api;

import android.content.Context;

import com.norteren.mobile.http.RequestClient;

public final class AccountApi extends RequestClient {
	public AccountApi(Context context) {
		super(context);
	}
}
