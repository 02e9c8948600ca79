/*
 * Stores the current skin name under one key in the "skin" preference file, held as a single
 * shared instance.
 */
package com.norteren.mobile.preferences;

import android.content.Context;

public final class SkinPreferences extends BasePreferences {
  private static SkinPreferences instance = null;

  private SkinPreferences(Context ctx) {
    super(ctx, ctx.getSharedPreferences("skin", 0));
  }

  public synchronized static SkinPreferences getInstance(Context ctx) {
    // The first context builds the instance; later contexts are ignored.
    if (instance == null) instance = new SkinPreferences(ctx);
    return instance;
  }

  public final void setCurrentSkin(String currentSkin) {
    prefs.edit().putString("CURRENTSKIN", currentSkin).commit();
  }

  public final String getCurrentSkin() {
    // Returns null until a skin has been set.
    return prefs.getString("CURRENTSKIN", null);
  }

  public static void initialize() {}
}
