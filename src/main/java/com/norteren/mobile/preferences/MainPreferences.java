/*
 * Reads and writes the browser's main settings in the default SharedPreferences file, held as a
 * single shared instance. Most keys come from string resources through the stored context, a few
 * are literals, and two come from PreferenceKeys, which must be initialized first. Each getter
 * supplies its own default when its key is absent. Each setter commits its own edit at once, so
 * every call writes the file and fires the change listener.
 */
package com.norteren.mobile.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.ZoomDensity;

import com.norteren.browser.util.UserAgentUtils;
import com.norteren.mobile.browser.R;

public final class MainPreferences extends BasePreferences {
  private static MainPreferences instance = null;

  private MainPreferences(Context ctx) {
    super(ctx, PreferenceManager.getDefaultSharedPreferences(ctx));
  }

  public static synchronized MainPreferences getInstance(Context ctx) {
    // The first context wins, and BasePreferences keeps it for every resource key lookup below.
    if (null == instance) {
      instance = new MainPreferences(ctx);
    }
    return instance;
  }

  public final boolean isStartupEnabled() {
    // Startup, JavaScript, form data, password and cookie flags default to true when their keys
    // are absent.
    return prefs.getBoolean(context.getString(R.string.enableStartupKey), true);
  }

  public final boolean isJavaScriptEnabled() {
    return prefs.getBoolean(context.getString(R.string.enableJavaScriptKey), true);
  }

  public final boolean isImageEnabled() {
    // The key comes from PreferenceKeys and is null until PreferenceKeys.initKeys has run;
    // PreferencesManager.onInit runs it first.
    return prefs.getBoolean(PreferenceKeys.imageKey, true);
  }

  public final boolean isFullscreenEnabled() {
    return prefs.getBoolean(PreferenceKeys.fullscreenKey, true);
  }

  public final boolean isFormDataEnabled() {
    return prefs.getBoolean(context.getString(R.string.enableFormDataKey), true);
  }

  public final boolean isPasswordEnabled() {
    return prefs.getBoolean(context.getString(R.string.enablePasswordKey), true);
  }

  public final boolean isCookiesEnabled() {
    return prefs.getBoolean(context.getString(R.string.enableCookieKey), true);
  }

  public final String getUserAgent() {
    // The default user agent applies only while the key is absent. After resetDefaults stores "",
    // this returns the empty string.
    return prefs.getString(context.getString(R.string.userAgentKey), UserAgentUtils.defaultUserAgent);
  }

  public final PluginState getFlashPluginState() {
    String pluginState = PluginState.ON_DEMAND.toString();
    pluginState = prefs.getString(context.getString(R.string.pluginState), pluginState);
    // Defaults to ON_DEMAND. The stored value must be a PluginState constant name, or valueOf
    // throws IllegalArgumentException.
    return PluginState.valueOf(pluginState);
  }

  public final boolean isProxyEnabled() {
    // The proxy is off by default, unlike most flags here.
    return prefs.getBoolean(context.getString(R.string.enableProxyKey), false);
  }

  public final boolean isGpsEnabled() {
    return prefs.getBoolean(context.getString(R.string.gpsKey), true);
  }

  public final boolean isKeepScreenOn() {
    return prefs.getBoolean(context.getString(R.string.keepScreenOn), true);
  }

  public final String getProxyAddress() {
    // Returns an empty string when no proxy address is stored.
    return prefs.getString(context.getString(R.string.proxyAddressKey), "");
  }

  public final int getProxyPort() {
    String proxyPortString = prefs.getString(context.getString(R.string.proxyPortKey), "80");
    // The port is stored as a string: "8080" parses to 8080, an absent key gives 80, and
    // non-numeric text throws NumberFormatException.
    return Integer.parseInt(proxyPortString);
  }

  public final boolean isShakingEnabled() {
    return prefs.getBoolean(context.getString(R.string.shaking), false);
  }

  public final String getVolumeKeyAction() {
    return prefs.getString(context.getString(R.string.volumeKeyAction), "DEFAULT");
  }

  public final boolean isShowTopBar() {
    return prefs.getBoolean(context.getString(R.string.showTopBar), false);
  }

  public final boolean isFullscreen() {
    // Uses the literal key "fullscreen", which setFullscreen writes, not the resource key behind
    // isFullscreenEnabled.
    return prefs.getBoolean("fullscreen", false);
  }

  public final int getMaxDownload() {
    String maxDownload = prefs.getString(context.getString(R.string.maxDownload), "0");
    // Stored as a string like the port, with 0 when absent. setMaxDownload writes String.valueOf,
    // so values round-trip: 3 becomes "3" and reads back as 3.
    return Integer.parseInt(maxDownload);
  }

  public final boolean isAutoOpenEnabled() {
    return prefs.getBoolean(context.getString(R.string.key_install_after_download_preference), true);
  }

  public final boolean isOnlyDownloadInWifi() {
    return prefs.getBoolean(context.getString(R.string.onlyDownloadInWifi), false);
  }

  public final boolean isPreferencesInitialized() {
    // PreferencesManager calls resetDefaults while this is false. resetDefaults writes it true, so
    // the reset happens once per fresh preference file.
    return prefs.getBoolean("preferences_initialed", false);
  }

  public final void resetDefaults() {
    // All defaults go through one editor and one commit, and the change listener is called for
    // each key whose value changes.
    SharedPreferences.Editor e = prefs.edit();
    e.putBoolean("preferences_initialed", true);
    // Writes the resource fullscreen key, the same string PreferenceKeys.fullscreenKey holds once
    // initKeys has run, so isFullscreenEnabled reads this value.
    e.putBoolean(context.getString(R.string.fullscreenKey), true);
    e.putBoolean(context.getString(R.string.enableStartupKey), true);
    e.putBoolean(context.getString(R.string.imageKey), true);
    e.putBoolean(context.getString(R.string.enableFormDataKey), true);
    e.putBoolean(context.getString(R.string.enablePasswordKey), true);
    e.putBoolean(context.getString(R.string.enableCookieKey), true);
    e.putBoolean(context.getString(R.string.enableJavaScriptKey), true);
    e.putString(context.getString(R.string.pluginState), PluginState.ON_DEMAND.toString());
    e.putString(context.getString(R.string.userAgentKey), "");
    e.putBoolean(context.getString(R.string.key_show_open_url_dialog), true);
    e.putBoolean(context.getString(R.string.keepScreenOn), true);
    e.putString(context.getString(R.string.volumeKeyAction), "DEFAULT");
    e.putBoolean(context.getString(R.string.gestures), true);
    e.putString(context.getString(R.string.maxDownload), "0");
    e.putBoolean(context.getString(R.string.shaking), false);
    e.commit();
  }

  public final int getSearchEngineType(int enginegroup) {
    // The key is the prefix plus the group number: group 2 reads
    // "PREFERENCES_DEFAULT_SEARCH_ENGINE_TYPE2", with default 0.
    String PREFERENCES_DEFAULT_SEARCH_ENGINE_TYPE = "PREFERENCES_DEFAULT_SEARCH_ENGINE_TYPE";
    return prefs.getInt(PREFERENCES_DEFAULT_SEARCH_ENGINE_TYPE + enginegroup, 0);
  }

  public final void setSearchEngineType(int enginegroup, int enginetype) {
    String PREFERENCES_DEFAULT_SEARCH_ENGINE_TYPE = "PREFERENCES_DEFAULT_SEARCH_ENGINE_TYPE";
    // Writes the same group-suffixed key that getSearchEngineType reads.
    prefs.edit().putInt(PREFERENCES_DEFAULT_SEARCH_ENGINE_TYPE + enginegroup, enginetype).commit();
  }

  public final void setAppBoxLastFreshTime(long time) {
    String PREFERENCES_APPBOX_LAST_FRESHTIME = "PREFERENCES_APPBOX_LAST_FRESHTIME";
    // Stored as a long; getAppBoxLastFreshTime reads the same key with default 0.
    prefs.edit().putLong(PREFERENCES_APPBOX_LAST_FRESHTIME, time).commit();
  }

  public final long getHotwordUpdateTime() {
    return prefs.getLong("hotwordupdatetime", 0);
  }

  public final void setHotwordUpdateTime(long time) {
    // Stored as a long; getHotwordUpdateTime returns 0 until this is first called.
    prefs.edit().putLong("hotwordupdatetime", time).commit();
  }

  public final String getHotwordContent() {
    // Returns null when no content has been saved.
    return prefs.getString("hotwordcontent", null);
  }

  public final void setHotwordContent(String content) {
    prefs.edit().putString("hotwordcontent", content).commit();
  }

  public final boolean isAppHasNew() {
    return prefs.getBoolean("apphasnew", false);
  }

  public final void setAppHasNew(boolean hasnew) {
    prefs.edit().putBoolean("apphasnew", hasnew).commit();
  }

  public final boolean isExtensionHasNew() {
    return prefs.getBoolean("extensionhasnew", false);
  }

  public final void setExtensionHasNew(boolean hasnew) {
    prefs.edit().putBoolean("extensionhasnew", hasnew).commit();
  }

  public final boolean isSkinHasNew() {
    return prefs.getBoolean("skinhasnew", false);
  }

  public final void setPluginState(PluginState pluginState) {
    // Stores the constant's name, which getFlashPluginState parses back with valueOf.
    prefs.edit().putString(context.getString(R.string.pluginState), pluginState.toString()).commit();
  }

  public final void setClearHistory(boolean clean) {
    prefs.edit().putBoolean("clearHistroy", clean).commit();
  }

  public final boolean isClearHistory() {
    // History and cache flags default to false until their setters store true.
    return prefs.getBoolean("clearHistroy", false);
  }

  public final boolean isClearCache() {
    return prefs.getBoolean("clearCache", false);
  }

  public final void setClearCache(boolean enable) {
    prefs.edit().putBoolean("clearCache", enable).commit();
  }

  /** Deletes the files the WebViews and the image loader keep in the app's cache folder. */
  public final void clearCache() {
    deleteFiles(context.getCacheDir());
  }

  /**
   * Deletes depth-first, removing a directory's children before the directory itself, since
   * File.delete removes only empty directories. The starting directory is kept. listFiles gives
   * null for a non-directory or a read error, which ends that branch.
   */
  private static void deleteFiles(java.io.File dir) {
    java.io.File[] files = dir.listFiles();
    if (files == null) return;
    for (java.io.File f : files) {
      if (f.isDirectory()) deleteFiles(f);
      f.delete();
    }
  }

  public final void setUserAgent(String userAgent) {
    prefs.edit().putString(context.getString(R.string.userAgentKey), userAgent).commit();
  }

  public final void setNightMode(boolean night) {
    prefs.edit().putBoolean("nightmode", night).commit();
  }

  public final boolean isNightMode() {
    return prefs.getBoolean("nightmode", false);
  }

  public final ZoomDensity getDefaultZoomLevel() {
    String defaultZoomLevel = ZoomDensity.MEDIUM.toString();
    defaultZoomLevel = prefs.getString("DefaultZoomLevel", defaultZoomLevel);
    // Follows the same valueOf rule as the plugin state: an absent key gives MEDIUM, and an
    // unknown name throws.
    return ZoomDensity.valueOf(defaultZoomLevel);
  }

  public final boolean isWideViewportEnabled() {
    return prefs.getBoolean("BrowserUseWideViewPort", true);
  }

  public final boolean isPluginsEnabled() {
    return prefs.getBoolean("BrowserEnablePluginsEclair", true);
  }

  public final void setMaxDownload(int maxDownload) {
    prefs.edit().putString(context.getString(R.string.maxDownload), String.valueOf(maxDownload)).commit();
  }

  public final void setPrivacyMode(boolean privacy) {
    prefs.edit().putBoolean("privacymode", privacy).commit();
  }

  public final boolean isPrivacyMode() {
    return prefs.getBoolean("privacymode", false);
  }

  public final void setFullscreen(boolean fullscreen) {
    prefs.edit().putBoolean("fullscreen", fullscreen).commit();
  }

  public final int getFrontPage() {
    return prefs.getInt("frontpage", 0);
  }

  public final void setShortcutCreated() {
    prefs.edit().putBoolean("shortcut", true).commit();
  }

  public final boolean isShortcutCreated() {
    return prefs.getBoolean("shortcut", false);
  }

  public final void setImageEnabled(boolean imgEnable) {
    // Writes the PreferenceKeys image key, the same one isImageEnabled reads.
    prefs.edit().putBoolean(PreferenceKeys.imageKey, imgEnable).commit();
  }

  public final boolean isClearCacheOnExit() {
    return prefs.getBoolean("PrivacyClearCacheOnExit", false);
  }

  public final long getAppBoxLastFreshTime() {
    String PREFERENCES_APPBOX_LAST_FRESHTIME = "PREFERENCES_APPBOX_LAST_FRESHTIME";
    return prefs.getLong(PREFERENCES_APPBOX_LAST_FRESHTIME, 0);
  }

  public final void setVolumeKeyAction(String volumeKeyAction) {
    // getVolumeKeyAction reads this back, with "DEFAULT" when absent.
    prefs.edit().putString(context.getString(R.string.volumeKeyAction), volumeKeyAction).commit();
  }
}
