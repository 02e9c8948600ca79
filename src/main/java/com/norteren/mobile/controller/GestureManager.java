/*
 * Keeps the gesture library, stored in a private file named "Gestrue", and an in-memory set of
 * user gesture names mirrored from gesture preferences. The first background init does three
 * things: it copies the bundled raw gesture resource into that file if the file is missing, loads
 * the library, and fills the name set. The library helpers call that same synchronized init first,
 * so the library is ready whether the start task or a helper runs first.
 */
package com.norteren.mobile.controller;

import android.content.Context;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import com.norteren.mobile.browser.R;
import com.norteren.mobile.preferences.GesturePreferences;
import com.norteren.mobile.gesture.GestureRecognizer;
import com.norteren.mobile.gesture.Prediction2;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GestureManager extends BaseController {
  private static HashSet registeredNames = new HashSet();
  private GestureLibrary library = null;
  private boolean loaded = false;
  private static GesturePreferences gesturePreferences = null;

  /**
   * onInitInBackground is synchronized, so a caller waits while the start task is loading; once
   * loaded is true the call does nothing.
   */
  public static GestureLibrary getLibrary() {
    GestureManager manager = ControllerManager.getGestureManager();
    manager.onInitInBackground(); // copies and loads the library here if the start task has not yet
    return manager.library;
  }

  public static Prediction2 recognize(Gesture gesture) {
    // Linear strokes are rejected before any library lookup and give null.
    if (GestureRecognizer.isLinear(gesture)) return null;
    GestureLibrary library = getLibrary();
    GestureRecognizer recognizer = new GestureRecognizer(library);
    List predictions = recognizer.recognize(gesture);
    Prediction2 prediction = null;
    // Only a first prediction scoring above 7.0 is returned: a score of 7.5 is accepted, while 7.0
    // gives null.
    if ((predictions != null) && (((Prediction2) predictions.get(0)).score > 7.0)) {
      prediction = (Prediction2) predictions.get(0);
    }
    return prediction;
  }

  public static boolean removeGesture(String name) {
    GestureLibrary library = getLibrary();
    library.removeEntry(name);
    return library.save();
  }

  public static boolean isNameAvailable(String name) {
    return !registeredNames.contains(name);
  }

  public static void registerGestureName(String name) {
    registeredNames.add(name);
    // gesturePreferences is assigned only in onInitInBackground, so these two methods rely on that
    // init having run.
    gesturePreferences.saveGesture(name);
  }

  public static void unregisterGestureName(String name) {
    registeredNames.remove(name);
    gesturePreferences.removeGesture(name);
  }

  @Override
  public synchronized void onInitInBackground() {
    boolean needInit = true;
    Context appContext = getAppContext();
    // A failed load leaves loaded false, so the next call repeats the file check and the load.
    if (loaded == false) {
      String[] filelist = appContext.fileList();
      if (filelist != null) {
        for (int i = 0; i < filelist.length; i++) {
          if (filelist[i].equals("Gestrue")) {
            needInit = false;
            break;
          }
        }
      }
      // 私有目录中还没有手势文件时,从内置资源复制一份
      if (needInit) {
        Resources resources = appContext.getResources();
        InputStream stream = resources.openRawResource(R.raw.gestures);

        try {
          FileOutputStream fos = appContext.openFileOutput("Gestrue", 0);
          int n = 0;
          byte[] buffer = new byte[1024];
          while ((n = stream.read(buffer)) > 0) fos.write(buffer, 0, n);
          fos.close();
          stream.close();
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (loaded) return;
      library = GestureLibraries.fromPrivateFile(appContext, "Gestrue");
      boolean succeeded = library.load();
      if (succeeded) {
        loaded = true;
      }
      gesturePreferences = ControllerManager.getSettingManager().getGesturePreferences();
      // Gesture names are the keys of the gesture preference file; the set ignores duplicates if
      // this runs again.
      Map gestureNames = gesturePreferences.getAllGestures();
      Iterator iterator = gestureNames.keySet().iterator();
      while (iterator.hasNext()) {
        String name = (String) iterator.next();
        registeredNames.add(name);
      }
    }
  }

  @Override
  protected void onInit(Context context) {}
}
