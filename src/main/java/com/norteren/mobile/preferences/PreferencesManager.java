/*
 * Controller that opens the five preference singletons during foreground init and hands them out
 * through getters, which return null before that. When the main preference file has never been
 * initialized, it applies defaults once.
 */
package com.norteren.mobile.preferences;

import android.content.Context;

import com.norteren.mobile.controller.BaseController;

/**
 * 本类用来管理所有的偏好设置，包括内置程序的偏好设置以及扩展、皮肤、手势和用户的偏好设置。<br>
 * Example: ControllerManager.getSettingManager().getPreferences().isJavaScriptEnabled();
 *
 * @see MainPreferences
 * @see ExtensionPreferences
 */
public class PreferencesManager extends BaseController {
  private MainPreferences preferences;
  private ExtensionPreferences extensions;
  private SkinPreferences skins;
  private GesturePreferences gestures;
  private UserPreferences users;

  @Override
  protected void onInit(Context context) {
    super.onInit(context);
    // Must come before any use of MainPreferences accessors that read PreferenceKeys; doing it
    // first here covers them all.
    PreferenceKeys.initKeys(context);

    preferences = MainPreferences.getInstance(context);
    extensions = ExtensionPreferences.getInstance(context);
    skins = SkinPreferences.getInstance(context);
    gestures = GesturePreferences.getInstance(context);
    users = UserPreferences.getInstance(context);

    // resetDefaults sets the initialized flag, so this runs only while that flag is absent.
    if (!preferences.isPreferencesInitialized()) resetAll();
  }

  public final MainPreferences getPreferences() {
    return preferences;
  }

  public final ExtensionPreferences getExtensionPreferences() {
    return extensions;
  }

  public final SkinPreferences getSkinPreferences() {
    return skins;
  }

  public final GesturePreferences getGesturePreferences() {
    return gestures;
  }

  public final UserPreferences getUserPreferences() {
    return users;
  }

  /** fixme 尚欠 对扩展,皮肤,手势,用户的重置 */
  public final void resetAll() {
    preferences.resetDefaults();
    ExtensionPreferences.initialize();
    SkinPreferences.initialize();
    GesturePreferences.initialize();
    UserPreferences.initialize();
  }

  @Override
  protected void onDestroy() {}
}
