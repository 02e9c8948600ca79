package com.norteren.mobile.preferences;

/** 设置改变观察者,用来接收设置改变事件 */
public interface PreferenceObserver {
  /**
   * 应用程序的设置改变时调用此方法
   *
   * @param key Preference key值
   */
  public void onPreferenceChanged(String key);
}
