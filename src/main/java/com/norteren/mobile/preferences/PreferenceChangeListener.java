/*
 * Handles every change to one preference file in two steps. It first notifies the owner's
 * observers with the changed key. It then records a tracking event for known setting keys and
 * dispatches a browser event. Keys are matched against string resources read through the owner's
 * context.
 */
package com.norteren.mobile.preferences;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.norteren.browser.core.BrowserEvent;
import com.norteren.browser.core.EventBus;
import com.norteren.browser.util.NetUtils;
import com.norteren.mobile.browser.R;

import java.util.Iterator;

final class PreferenceChangeListener implements OnSharedPreferenceChangeListener {

  /**
   * The preferences object that created this listener; its observer list and context are used on
   * each change.
   */
  final BasePreferences owner;

  PreferenceChangeListener(BasePreferences owner) {
    this.owner = owner;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Observers see every key, including the ones handled below and keys that match nothing.
    if (null != this.owner.observers) {
      Iterator it = this.owner.observers.iterator();
      while (it.hasNext()) {
        PreferenceObserver observer = (PreferenceObserver) it.next();
        // Null entries in the observer list are skipped.
        if (null != observer) {
          observer.onPreferenceChanged(key);
        }
      }
    }
    // 统计代码，记录那些设置被改动过
    if (key.equals(this.owner.context.getString(R.string.gestures))) {
      NetUtils.trackEvent("setting_gesture");
    } else if (key.equals(this.owner.context.getString(
        R.string.showTopBar))) {
      NetUtils.trackEvent("setting_showtopbar");
    } else if (key.equals(this.owner.context.getString(R.string.shaking))) {
      NetUtils.trackEvent("setting_shaking");
      // The new value is read back from the file, defaulting to false, and sent with the shaking
      // event; no apply event follows.
      boolean isShakingEnable = prefs.getBoolean(key, false);
      EventBus.dispatchEvent(BrowserEvent.onSetShakingEnable, isShakingEnable);
    } else {
      // Every other key ends in an onApplyPreferences dispatch, whether or not it matches one of
      // the tracked names below.
      if (key.equals(this.owner.context.getString(R.string.volumeKeyAction))) {
        NetUtils.trackEvent("setting_volumekey");
      } else if (key.equals(this.owner.context.getString(R.string.maxDownload))) {
        NetUtils.trackEvent("setting_maxdownload");
      } else if (key.equals(this.owner.context.getString(R.string.onlyDownloadInWifi))) {
        NetUtils.trackEvent("setting_onlydowninwifi");
      } else if (key.equals(this.owner.context.getString(R.string.enableJavaScriptKey))) {
        NetUtils.trackEvent("setting_javascript");
      } else if (key.equals(this.owner.context.getString(R.string.imageKey))) {
        NetUtils.trackEvent("setting_image");
      } else if (key.equals(this.owner.context.getString(R.string.fullscreenKey))) {
        NetUtils.trackEvent("setting_fullscreen");
      } else if (key.equals(this.owner.context.getString(R.string.enableFormDataKey))) {
        NetUtils.trackEvent("setting_formdata");
      } else if (key.equals(this.owner.context.getString(R.string.enablePasswordKey))) {
        NetUtils.trackEvent("setting_password");
      } else if (key.equals(this.owner.context.getString(R.string.enableCookieKey))) {
        NetUtils.trackEvent("setting_cookies");
      } else if (key.equals(this.owner.context.getString(R.string.userAgentKey))) {
        NetUtils.trackEvent("setting_useragent");
      } else if (key.equals(this.owner.context.getString(R.string.pluginState))) {
        NetUtils.trackEvent("setting_flash");
      } else if (key.equals(this.owner.context.getString(R.string.gpsKey))) {
        NetUtils.trackEvent("setting_gps");
      } else if (key.equals(this.owner.context.getString(R.string.keepScreenOn))) {
        NetUtils.trackEvent("setting_keepscreenon");
      } else if (key.equals(this.owner.context.getString(R.string.enableProxyKey))) {
        NetUtils.trackEvent("setting_enableproxy");
      } else if (key.equals(this.owner.context.getString(R.string.proxyAddressKey))) {
        NetUtils.trackEvent("setting_proxyaddress");
      } else if (key.equals(this.owner.context.getString(R.string.proxyPortKey))) {
        NetUtils.trackEvent("setting_proxyport");
      }
      // For example, a proxy port change tracks "setting_proxyport" and then dispatches; a key
      // such as "nightmode" skips tracking and only dispatches.
      EventBus.dispatchEvent(BrowserEvent.onApplyPreferences);
    }
  }
}
