/*
 * Builds and runs a fixed set of controllers as a process-wide singleton. init creates each
 * controller by reflection from two parallel arrays of names and classes. It then runs each
 * controller's foreground init on the calling thread and starts an InitTask. That task runs
 * background init on a worker thread and posts postInit back through a Handler created here. The
 * static getters look a controller up by its name string and cast it to its type.
 */
package com.norteren.mobile.controller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norteren.browser.content.ExtensionBootstrap;
import com.norteren.browser.extensions.JKExtensionManager;
import com.norteren.browser.skin.SharedUidSkinManager;
import com.norteren.mobile.preferences.PreferencesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;

public final class ControllerManager {
  private static ControllerManager instance = null;
  /**
   * 注意以下的controllerNames, controllerTypes 数组的对应关系
   * 以下数组长度必须相等！！！
   */
  static String[] controllerNames = {
    "com.norteren.mobile.browser.preferences.SettingManager",
    "com.norteren.mobile.browser.controller.GestureManager",
    "com.norteren.browser.extensions.JKExtensionManager",
    "com.norteren.browser.skin.JKSkinManager",
    "com.norteren.mobile.browser.controller.JKCheckUpdateManager"
  };

  private static Class[] controllerTypes = {
    PreferencesManager.class,
    GestureManager.class,
    JKExtensionManager.class,
    SharedUidSkinManager.class,
    ExtensionBootstrap.class
  };

  // Kept in the order of controllerNames: the settings must exist before the others start.
  HashMap controllers = new LinkedHashMap();
  List listeners = new ArrayList();
  private Context appContext = null;
  Handler handler = null;
  private InitTask initTask = null;
  ControllerCallback callback = null;

  /**
   * Returns null before init or when the name is absent from the map; the getters' casts then pass
   * that null through.
   */
  private static BaseController getController(String name) {
    BaseController controller = null;
    if (instance != null) {
      controller = (BaseController) instance.controllers.get(name);
    }
    return controller;
  }

  public static void init(Context context) {
    // Only the first call builds anything; later calls are ignored, even with another context.
    if (instance == null) {
      instance = new ControllerManager();
      instance.callback = null;
      creatingControllers(instance);
      instance.initAll(context.getApplicationContext());
    }
  }

  private static void creatingControllers(ControllerManager manager) {
    Class[] appTypes = controllerTypes;
    String[] names = controllerNames;
    int cc = names.length;
    for (int i = 0; i < cc; i++) {
      try {
        // A class whose no-argument construction throws either caught exception is logged and
        // skipped, and its name stays absent from the map.
        manager.controllers.put(names[i], (BaseController) appTypes[i].newInstance());
      } catch (IllegalAccessException e) {
        String error = "controller " + names[i] + "contruct error!";
        Log.e("JKControllers", error);
      } catch (InstantiationException e) {
        String error = "controller " + names[i] + "contruct error!";
        Log.e("JKControllers", error);
      }
    }
  }

  private void initAll(Context context) {
    appContext = context.getApplicationContext();
    // new Handler() binds to the current thread's Looper, so init must run on a thread that has
    // one. PostInitRunnable later runs on that same thread.
    instance.handler = new Handler();
    Collection controllers = this.controllers.values();
    Iterator it = controllers.iterator();
    while (it.hasNext()) {
      BaseController controller = (BaseController) it.next();
      controller.init(appContext);
    }
    if (null != initTask) {
      initTask.cancel(true);
    }
    initTask = new InitTask(this);
    initTask.execute();
  }

  public static void destroyAll() {
    if (instance != null) {
      Collection controllers = instance.controllers.values();
      Iterator it = controllers.iterator();
      while (it.hasNext()) {
        BaseController controller = (BaseController) it.next();
        // Only each onDestroy hook is called. The singleton stays set, so a later init call builds
        // nothing.
        controller.onDestroy();
      }
      if ((instance.initTask != null) && (instance.initTask.isCancelled() == false)) {
        instance.initTask.cancel(true);
      }
    }
  }

  // Controllers Getters
  public static PreferencesManager getSettingManager() {
    return (PreferencesManager) getController("com.norteren.mobile.browser.preferences.SettingManager");
  }

  public static GestureManager getGestureManager() {
    return (GestureManager) getController("com.norteren.mobile.browser.controller.GestureManager");
  }

  public static JKExtensionManager getExtensionManager() {
    return (JKExtensionManager)
        getController("com.norteren.browser.extensions.JKExtensionManager");
  }

  public static SharedUidSkinManager getSkinManager() {
    return (SharedUidSkinManager) getController("com.norteren.browser.skin.JKSkinManager");
  }
}
