/*
 * Holds two preference keys resolved from string resources, which stay null until initKeys runs,
 * plus a fixed device id key.
 */
package com.norteren.mobile.preferences;

import android.content.Context;

import com.norteren.mobile.browser.R;

public final class PreferenceKeys {
  public static String fullscreenKey;
  public static String imageKey;
  // 全系统唯一标示
  public static String deviceIdKey = "Device_Unique_ID";

  public static void initKeys(Context ctx) {
    imageKey = ctx.getString(R.string.imageKey);
    fullscreenKey = ctx.getString(R.string.fullscreenKey);
  }
}
