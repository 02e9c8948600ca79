/*
 * Records user gesture names as keys in the "GesturePreference" file, each with the value true,
 * held as a single shared instance.
 */
package com.norteren.mobile.preferences;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import java.util.Map;

public final class GesturePreferences extends BasePreferences {

  private static GesturePreferences instance = null;

  private GesturePreferences(Context ctx) {
    super(ctx, ctx.getSharedPreferences("GesturePreference", 0));
  }

  public synchronized static GesturePreferences getInstance(Context ctx) {
    if (null == instance) instance = new GesturePreferences(ctx);
    return instance;
  }

  public final void saveGesture(String gesturename) {
    Editor editor = prefs.edit();
    editor.putBoolean(gesturename, true);
    editor.commit();
  }

  public final Map getAllGestures() {
    // Returns every stored key with its value; GestureManager uses only the key set as the name
    // list.
    return prefs.getAll();
  }

  public final void removeGesture(String gesturename) {
    Editor editor = prefs.edit();
    editor.remove(gesturename);
    editor.commit();
  }

  /**
   * Does nothing; PreferencesManager.resetAll calls it.
   */
  public static void initialize() {}
}
