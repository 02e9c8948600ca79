/*
 * Per-extension on/off flags in the "extension" preference file, one boolean keyed by extension
 * name, held as a single shared instance.
 */
package com.norteren.mobile.preferences;

import android.content.Context;

public final class ExtensionPreferences extends BasePreferences {
  private static ExtensionPreferences instance = null;

  private ExtensionPreferences(Context ctx) {
    super(ctx, ctx.getSharedPreferences("extension", 0));
  }

  public synchronized static ExtensionPreferences getInstance(Context ctx) {
    // The first context builds the single instance; later contexts are ignored.
    if (null == instance) instance = new ExtensionPreferences(ctx);
    return instance;
  }

  public final void enableExtension(String extension) {
    prefs.edit().putBoolean(extension, true).commit();
  }

  public final void disableExtension(String extension) {
    prefs.edit().putBoolean(extension, false).commit();
  }

  public final boolean isExtensionEnabled(String extension) {
    // An extension with no stored flag counts as enabled.
    return prefs.getBoolean(extension, true);
  }

  public static void initialize() {}
}
