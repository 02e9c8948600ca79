/*
 * RequestClient for bookmark sync calls. Both methods post the same identity fields taken from a
 * UserProfile. sendCommand adds the command batch and posts to the backup url with postSecure.
 * postForResponse posts to any given url with plain post and returns the raw body.
 */
package com.norteren.browser.api;

import android.content.Context;

import com.norteren.browser.bookmark.UserProfile;
import com.norteren.mobile.http.HttpException;
import com.norteren.mobile.http.HttpResponse2;
import com.norteren.mobile.http.PostParameter;
import com.norteren.mobile.http.RequestClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncApi extends RequestClient {
	public SyncApi(Context context) {
		super(context);

	}

	/*
	 * Returns 0 on success, -2 when the server reports state -1,
	 * -1 otherwise.
	 */
	public final int sendCommand(UserProfile user, String commands) {
		// Stays -1 when the response fails, has no state field, or reports a code other than 1 or
		// -1. It also stays -1 when an HTTP or JSON exception is caught.
		int state = -1;
		String url = ApiUrls.getBackupUrl();
		try {
			PostParameter[] params = {
					new PostParameter("format", "json"),
					new PostParameter("jikepid", user.getAccountId()),
					new PostParameter("uid", user.getEmail()),
					new PostParameter("uname", user.getUserName()),
					new PostParameter("source", user.getGender()),
					new PostParameter("command", commands)};
			HttpResponse2 res = postSecure(url, params);
			if (res.isSuccessful()) {
				String info = res.getBody();
				JSONObject root = new JSONObject(info);
				if (root.has("state")) {
					int code = root.getInt("state");
					if (code == 1) {
						state = 0;
					} else if (code == -1) {
						state = -2;
					}
				}
			}
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Returns the body of a successful response, or null otherwise; callers parse it themselves.
	 */
	public final String postForResponse(UserProfile user, String location) {
		String url = location;
		String body = null;
		PostParameter[] params = {
				new PostParameter("format", "json"),
				new PostParameter("jikepid", user.getAccountId()),
				new PostParameter("uid", user.getEmail()),
				new PostParameter("uname", user.getUserName()),
				new PostParameter("source", user.getGender())};
		HttpResponse2 response = post(url, params);
		if (response.isSuccessful()) {
			body = response.getBody();
		}
		return body;
	}
}
