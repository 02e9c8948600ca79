/*
 * Mirrors the user's details held in UserPreferences. The constructor loads all six values from
 * the preferences reached through ControllerManager, and every setter updates its field and
 * immediately writes the value back, so the stored preferences and the object stay in step. The
 * setting manager must be available whenever an instance is built or a setter runs.
 */
package com.norteren.browser.bookmark;

import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.UserPreferences;

/**
 * This class represents user information
 */
public final class UserProfile {
	private String accountId = "";
	private String email = "";
	/**
	 * These defaults are overwritten by the constructor, which reads every field from preferences.
	 */
	private String userName = "guest";
	private String avatarUrl = "";
	private String nickName = "";
	private String gender = "";
	
	public UserProfile() {
		// Each field is read through the preference getter that pairs with the setter its own
		// setter writes to, so a value set on one instance is loaded back by the next.
		UserPreferences pref = ControllerManager.getSettingManager().getUserPreferences();
		accountId = pref.getUserPid();
        email = pref.getUserId();
        userName = pref.getUsername();
        avatarUrl = pref.getPassword();
        nickName = pref.getNickname();
        gender = pref.getSource();
	}

	public final String getAccountId() {
		return this.accountId;
	}

	public final void setAccountId(String id) {
		this.accountId = id;
		ControllerManager.getSettingManager().getUserPreferences().setUserPid(accountId);
	}

	public final String getEmail() {
		return this.email;
	}

	public final void setEmail(String email) {
		this.email = email;
		ControllerManager.getSettingManager().getUserPreferences().setUserId(email);
	}

	public final String getUserName() {
		return this.userName;
	}

	public final void setUserName(String name) {
		this.userName = name;
		ControllerManager.getSettingManager().getUserPreferences().setUsername(name);
	}

	public final String getGender() {
		return this.gender;
	}

	public final void setAvatarUrl(String url) {
		this.avatarUrl = url;
		ControllerManager.getSettingManager().getUserPreferences().setPassword(avatarUrl);
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
		ControllerManager.getSettingManager().getUserPreferences().setNickname(nickName);
	}

	public final void setGender(String gender) {
		this.gender = gender;
		ControllerManager.getSettingManager().getUserPreferences().setSource(gender);
	}

	/**
	 * Shows only the user name and nick name.
	 */
	@Override
	public final String toString() {
		StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("UserName = " + this.userName + " , ");
		strBuilder.append("NickName = " + this.nickName);

		return strBuilder.toString();
	}
}
