/*
 * Stores the signed-in user's account fields, a version number and a backup time in the "user"
 * preference file, held as a single shared instance. Each setter commits at once, and each getter
 * supplies a default when its key is absent.
 */
package com.norteren.mobile.preferences;

import android.content.Context;

public final class UserPreferences extends BasePreferences {
  private static UserPreferences instance = null;
  /**
   * Key names for the "user" file; renaming one loses any value already stored under the old name.
   */
  private static final String CURRENTVERSIONNUM = "currentVersionNum";
  private static final String USERPID = "userpid";
  private static final String USERID = "userid";
  private static final String USERNAME = "username";
  private static final String PASSWORD = "password";
  private static final String NICKNAME = "nickname";
  private static final String SOURCE = "source";
  private static final String DATA_BACKUP_TIME = "data_backup_time";

  private UserPreferences(Context ctx) {
    super(ctx, ctx.getSharedPreferences("user", 0));
  }

  public synchronized static UserPreferences getInstance(Context ctx) {
    // Built from the first context passed; later contexts are ignored.
    if (instance == null) instance = new UserPreferences(ctx);
    return instance;
  }

  public final void setCurrentVersionNum(float currentVersionNum) {
    prefs.edit().putFloat(CURRENTVERSIONNUM, currentVersionNum).commit();
  }

  public final float getCurrentVersionNum() {
    // Stored as a float, with 0 when never set.
    return prefs.getFloat(CURRENTVERSIONNUM, 0);
  }

  public final void setUserPid(String userpid) {
    prefs.edit().putString(USERPID, userpid).commit();
  }

  public final String getUserPid() {
    return prefs.getString(USERPID, "");
  }

  public final void setUserId(String userid) {
    prefs.edit().putString(USERID, userid).commit();
  }

  public final String getUserId() {
    return prefs.getString(USERID, "");
  }

  public final void setUsername(String username) {
    prefs.edit().putString(USERNAME, username).commit();
  }

  public final String getUsername() {
    // Defaults to "guest" when no username is stored, while the other string fields default to the
    // empty string.
    return prefs.getString(USERNAME, "guest");
  }

  public final void setPassword(String password) {
    prefs.edit().putString(PASSWORD, password).commit();
  }

  public final String getPassword() {
    return prefs.getString(PASSWORD, "");
  }

  public final void setNickname(String nickname) {
    prefs.edit().putString(NICKNAME, nickname).commit();
  }

  public final String getNickname() {
    return prefs.getString(NICKNAME, "");
  }

  public final void setSource(String source) {
    prefs.edit().putString(SOURCE, source).commit();
  }

  public final String getSource() {
    return prefs.getString(SOURCE, "");
  }

  public final void setDataBackupTime(String data_backup_time) {
    // The backup time is kept as the caller's string and never parsed.
    prefs.edit().putString(DATA_BACKUP_TIME, data_backup_time).commit();
  }

  public final String getDataBackupTime() {
    return prefs.getString(DATA_BACKUP_TIME, "");
  }

  /**
   * Does nothing; PreferencesManager.resetAll calls it.
   */
  public static void initialize() {}
}
