/*
 * Holds the signed-in account and runs account and bookmark-sync requests against the service. The
 * lazily created singleton owns one UserProfile that the login, registration and profile parsers
 * fill in, and SyncApi later reads it to identify the user. Methods return 0 on success and
 * negative codes on failure, with most of them turning caught exceptions into -4. A sync first
 * uploads pending BookmarkStore operations and only then downloads the server tree into the local
 * store.
 */
package com.norteren.browser.content;

import android.text.TextUtils;
import android.util.Log;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.api.AccountApi;
import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.api.SyncApi;
import com.norteren.browser.bookmark.UserProfile;
import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncFile;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.http.HttpResponse2;
import com.norteren.mobile.http.PostParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserManager {
	private static UserManager instance;
	private final String TAG = "UserManager";
	private final String STATE_FAIL = "FAIL";
	private final String STATE_SUCCESS = "SUCCESS";
	private final String STATE_INVALID = "INVALID";
	private final String STATE_WARNING = "WARNING";
	private final String STATE_NET_FAULT = "NET_FAULT";
	public static boolean syncPending = false;
	public static boolean sessionValid = false;

	/**
	 * Shared mutable state. Login, registration and the parsers write into this one profile, and
	 * changePassword and the sync calls read from it, so a login has to come first.
	 */
	private UserProfile userInfo;
	private BookmarkStore bookmarkStore;

	private UserManager() {
		userInfo = new UserProfile();
		bookmarkStore = new BookmarkStore();
	}

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	/**
	 * Returns 0 only when the server reports SUCCESS with an account id and the follow-up
	 * fetchUserInfo also returns 0. Otherwise parseLoginResponse's code passes through, and any
	 * exception becomes -4.
	 */
	public final int login(String userName, String passwd) {
		int state = -1;
		try {
			AccountApi api = new AccountApi(JKBrowserApplication.getInstance());
			String url = ApiUrls.getLoginUrl();
			PostParameter[] params = {new PostParameter("format", "json"),
					new PostParameter("userName", userName),
					new PostParameter("passwd", passwd)};
			HttpResponse2 loginHttpResponse = api.postSecure(url, params);
			System.out.println("getLoginUrl = " + url);
			String loginInfo = loginHttpResponse.isSuccessful() ? loginHttpResponse
					.getBody() : null;
			// parseLoginResponse stores the account id before fetching the details, so the id
			// stays on the profile even when the result is non-zero.
			if ((state = parseLoginResponse(loginInfo)) ==0) {
				if (userInfo.getAccountId() != null
						&& !userInfo.getAccountId().equals("")) {
					userInfo.setUserName(userName);
					userInfo.setAvatarUrl(passwd);
					userInfo.setGender("JK");
				}
			}

		} catch (Exception ex) {
			state = -4;
			ex.printStackTrace();
		}
		return state;
	}

	/**
	 * The from and to arguments are sent as passwd and passwd2. On success, parseRegisterResponse
	 * fills in the profile's id, name and email.
	 */
	public final int register(String userName, String from, String to) {
		int state = -1;
		try {
			AccountApi api = new AccountApi(JKBrowserApplication.getInstance());
			String url = ApiUrls.getRegisterUrl();
			PostParameter[] params = {new PostParameter("format", "json"),
					new PostParameter("userName", userName),
					new PostParameter("passwd", from),
					new PostParameter("passwd2", to)};
			HttpResponse2 registerHttpResponse = api.postSecure(url, params);
			String registerInfo = registerHttpResponse.isSuccessful() ? registerHttpResponse
					.getBody() : null;
			state = parseRegisterResponse(registerInfo, userName);
		} catch (Exception ex) {
			state = -4;
			ex.printStackTrace();
		}
		return state;
	}

	/**
	 * On success the profile keeps displayName as the user name and userUrl in the gender field,
	 * and SyncApi sends that field as source in later sync calls.
	 */
	public final int loginWithOauth(String authToken, String avatarUrl,
			String displayName, String userUrl) {
		int state = -1;
		try {
			AccountApi api = new AccountApi(JKBrowserApplication.getInstance());
			String url = ApiUrls.getOauthUrl();
			PostParameter[] params = {new PostParameter("format", "json"),
					new PostParameter("uid", avatarUrl),
					new PostParameter("uname", displayName),
					new PostParameter("source", userUrl),
					new PostParameter("token", authToken)};
			HttpResponse2 loginHttpResponse = api.postSecure(url, params);
			String loginInfo = loginHttpResponse.isSuccessful() ? loginHttpResponse
					.getBody() : null;
			state = parseLoginResponse(loginInfo);
			if (state==0) {
				if (userInfo.getAccountId() != null
						&& !userInfo.getAccountId().equals("")) {
					userInfo.setUserName(displayName);
					userInfo.setGender(userUrl);
				}
			}

		} catch (Exception ex) {
			state = -4;
			ex.printStackTrace();
		}
		return state;
	}

	/**
	 * Static and independent of the profile. Returns 0 only when the response JSON has code 1, and
	 * -1 for any other body, a failed response or an exception.
	 */
	public static int checkEmailAvailable(String email) {
		try {
			SyncApi api = new SyncApi(JKBrowserApplication.getInstance());
			String url = ApiUrls.getFindPasswordUrl();
			PostParameter[] params = {new PostParameter("format", "json"),
					new PostParameter("_ts_", System.currentTimeMillis()),
					new PostParameter("email", email)};
			HttpResponse2 response = api.post(url, params);
			String body = response.isSuccessful() ? response.getBody() : null;

			if (body != null) {
				JSONObject jsonObject = new JSONObject(body);
				int code = jsonObject.getInt("code");
				if (code == 1) {
					return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * Uses the singleton profile's account id as token and its email as uid, so it needs a prior
	 * login. The new password is sent twice, and only a state of 0 returns 0.
	 */
	public static int changePassword(String oldPasswd, String newPasswd) {
		try {
			SyncApi api = new SyncApi(JKBrowserApplication.getInstance());
			String url = ApiUrls.getChangePasswordUrl();
			PostParameter[] params = {new PostParameter("format", "json"),
					new PostParameter("token", getInstance().userInfo.getAccountId()),
					new PostParameter("uid", getInstance().userInfo.getEmail()),
					new PostParameter("oldPasswd", oldPasswd),
					new PostParameter("newPasswd1", newPasswd),
					new PostParameter("newPasswd2", newPasswd)};
			HttpResponse2 response = api.postSecure(url, params);
			String body = response.isSuccessful() ? response.getBody() : null;

			if (body != null) {
				JSONObject jsonObject = new JSONObject(body);
				int state = jsonObject.getInt("state");
				if (state == 0) {
					return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * SUCCESS with a jikepid field returns fetchUserInfo's result (0, -1, -2 or -4). NET_FAULT
	 * gives -4 and WARNING gives -3, so {"state":"WARNING"} returns -3. SUCCESS without jikepid,
	 * any other state, a missing state or invalid JSON gives -1.
	 */
	private int parseLoginResponse(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("state")) {
				String state = jsonObject.getString("state");
				if (state.equals("SUCCESS")) {
					if (jsonObject.has("jikepid")) {
						userInfo.setAccountId(jsonObject.getString("jikepid"));
						return fetchUserInfo();
					}
				} else if(state.equals("NET_FAULT")){
					return -4;
				}else if (state.equals("WARNING")) {
					return -3;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The state is read with getString, which coerces numbers in Android's org.json, so
	 * {"state":0} and {"state":"0"} both succeed. Then -1 maps to -5, -3 to -4 and -5 to -6. Any
	 * other value or a missing field gives -1.
	 */
	private int parseRegisterResponse(String result, String userName) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String sign = jsonObject.getString("state");
			if (sign.equals("0")) {
				userInfo.setAccountId(jsonObject.getString("jikepid"));
				userInfo.setUserName(userName);
				userInfo.setEmail(userName);
				userInfo.setGender("JK");
				return 0;
			} else if (sign.equals("-1")) {
				return -5;
			} else if (sign.equals("-3")) {
				return -4;
			}else if(sign.equals("-5")) {
				return -6;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * SUCCESS copies user.userId into the email and user.nickName into the nick name and returns
	 * 0; INVALID gives -2. A missing user object or field throws JSONException and gives -1.
	 */
	private int parseUserInfo(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("state")) {
				String state = jsonObject.getString("state");
				if (state.equals("SUCCESS")) {
					JSONObject userObject = jsonObject.getJSONObject("user");
					userInfo.setEmail(userObject.getString("userId"));
					userInfo.setNickName(userObject.getString("nickName"));
					return 0;
				} else if (state.equals("INVALID")) {
					return -2;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Adopts the server's version number, then resets the local bookmark table and hands the
	 * parsed list to BookmarkStore.deleteAll. The data field is itself a JSON string that is
	 * parsed a second time. Only two levels are read, so every child of a top-level DIR is read as
	 * a bookmark with name, title and url.
	 */
	private int parseBookmarkTree(String result) {
		Log.i(TAG, "Info = " + result);
		ArrayList bookmarks = new ArrayList();
		try {
			JSONObject root = new JSONObject(result);
			ControllerManager.getSettingManager().getUserPreferences()
					.setCurrentVersionNum(Float.parseFloat(root.getString("currentVersionNum")));
			String treeInfo = root.getString("data");
			// The text null means the server holds no bookmarks, so the table is reset and
			// deleteAll receives the empty list.
			if (treeInfo.equals("null")) {
				bookmarkStore.resetTable();
				if (bookmarkStore.deleteAll(bookmarks)) {
					BookmarkStore.takePendingOperations().clear();
					return 0;
				} else
					return -1;
			}
			JSONObject rootInfo = new JSONObject(treeInfo);
			JSONArray rootLevel = rootInfo.getJSONArray("children");
			for (int i = 0; i < rootLevel.length(); i++) {
				JSONObject group = rootLevel.getJSONObject(i);
				if (group.getString("type").equals("DIR")) {
					SyncDir dir = new SyncDir();
					dir.setName(group.getString("name"));
					String parent = group.getString("parent");
					if (parent.equals("")) {
						parent = "/";
					}
					dir.setParent(parent);
					dir.setPosition(group.getInt("position"));
					bookmarks.add(dir);

					JSONArray children = group.getJSONArray("children");
					for (int j = 0; j < children.length(); j++) {
						JSONObject element = children.getJSONObject(j);
						SyncFile f = new SyncFile();
						f.setName(element.getString("name"));
						f.setTitle(element.getString("title"));
						f.setUrl(element.getString("url"));
						String p = element.getString("parent");
						if (p.equals("")) {
							p = "/";
						}
						f.setParent(p);
						f.setPosition(element.getInt("position"));
						bookmarks.add(f);
					}
				} else {
					// add to root
					SyncFile f = new SyncFile();
					f.setName(group.getString("name"));
					f.setTitle(group.getString("title"));
					f.setUrl(group.getString("url"));
					String rp = group.getString("parent");
					if (rp.equals("")) {
						rp = "/";
					}
					f.setParent(rp);
					f.setPosition(group.getInt("position"));
					bookmarks.add(f);
				}
			}

			// The table is touched only after the whole tree has parsed, so a JSON error above
			// returns -1 and leaves local bookmarks as they were.
			bookmarkStore.resetTable();
			if (bookmarkStore.deleteAll(bookmarks)) {
				// Pending operations are cleared only when deleteAll returns true; false gives -1.
				BookmarkStore.takePendingOperations().clear();
				return 0;
			} else
				return -1;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public final UserProfile getUserInfo() {
		return userInfo;
	}

	/**
	 * Posts the stored account id with plain post, not postSecure, and parses the profile details.
	 * parseLoginResponse calls it, so login success depends on it. Exceptions give -4.
	 */
	public final int fetchUserInfo() {
		try {
			AccountApi api = new AccountApi(JKBrowserApplication.getInstance());
			String id = userInfo.getAccountId();
			String url = ApiUrls.getUserInfoUrl();
			PostParameter[] params = {new PostParameter("format", "json"),
					new PostParameter("jikepid", id)};

			HttpResponse2 informationResponse = api.post(url,params);
			String info = informationResponse.isSuccessful() ? informationResponse
					.getBody() : null;
			return parseUserInfo(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -4;
	}

	/**
	 * Sends the pending BookmarkStore operations as one JSON batch, joined with commas next to the
	 * stored version number. For example, operations A and B with version V give
	 * {"commands":[A,B],"currentVersionNum":V}. With nothing pending it returns 0 without
	 * contacting the server. Otherwise the result is sendCommand's code (0, -1 or -2), or -4 on an
	 * exception.
	 */
	public final int uploadBookmarks() {
		try {
			String commands = TextUtils.join(",", BookmarkStore.takePendingOperations());
			StringBuffer buf = new StringBuffer();
			if (commands != null) {
				if (commands.length() == 0) {
					Log.i(TAG, "There is no changes");
					return 0;
				}
				buf.append("{");
				buf.append("\"commands\":");
				buf.append("[");
				buf.append(commands);
				buf.append("]");
				buf.append(",");
				buf.append("\"currentVersionNum\":");
				buf.append(ControllerManager.getSettingManager().getUserPreferences().getCurrentVersionNum());
				buf.append("}");
				Log.i(TAG, "Commands = " + buf.toString());
			}
			SyncApi api = new SyncApi(JKBrowserApplication.getInstance());
			int state = api.sendCommand(userInfo, buf.toString());
			// Only a confirmed upload clears the pending operations and records the backup time,
			// in local time.
			if (state == 0) {
				BookmarkStore.takePendingOperations().clear();
				String timePattern = "yyyy-MM-dd HH:mm:ss";
				SimpleDateFormat format = new SimpleDateFormat(timePattern);
				String syncTime = format.format(new Date());
				ControllerManager.getSettingManager().getUserPreferences().setDataBackupTime(syncTime);
			}
			return state;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -4;
	}

	/**
	 * Upload must come first, because parseBookmarkTree clears the pending operations and resets
	 * the table. Downloading first would drop local changes that were never sent. A failed upload
	 * returns its own code and skips the download.
	 */
	public final int syncBookmarks() {
		int uploadStatus = uploadBookmarks();
		if (uploadStatus != 0) {
			Log.e(TAG, "upload failed!!");
		} else {
			try {
				SyncApi api = new SyncApi(JKBrowserApplication.getInstance());
				String content = api.postForResponse(userInfo,
						ApiUrls.getDownloadUrl());
				// A null body from postForResponse makes parsing fail, so a failed download ends
				// in -1 or -4.
				return parseBookmarkTree(content);
			} catch (Exception ex) {
				ex.printStackTrace();
				return -4;
			}
		}
		return uploadStatus;
	}

	/**
	 * Returns the raw response body, or null; nothing is parsed here.
	 */
	public final String getFavoriteCount() {
		try {
			SyncApi api = new SyncApi(JKBrowserApplication.getInstance());
			return api.postForResponse(userInfo, ApiUrls.getFavoNumUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
