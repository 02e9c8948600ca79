/*
 * Base for controllers the controller manager drives: init stores the application context and
 * calls onInit, initInBackground runs on a worker thread, postInit runs back on the handler
 * thread, and destroy tears down. Each instance holds the application context, a listener list, an
 * optional background task and an initialized flag. Subclasses plug in through the onInit,
 * onInitInBackground, onPostInit and onDestroy hooks.
 */
package com.norteren.mobile.controller;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** @see BackgroundInitializer */
abstract public class BaseController implements BackgroundInitializer {
  private List mListeners = new ArrayList();

  public void registListener(ControllerListener listener) {
    mListeners.add(listener);
  }

  public void unregistListener(ControllerListener listener) {
    mListeners.remove(listener);
  }

  protected BackgroundTask getBackTask() {
    return this.mTask;
  }

  public Context getAppContext() {
    return this.mContext;
  }

  @Override
  public void onInitInBackground() {}

  public void removeAllListeners() {
    mListeners.clear();
  }

  protected void onDestroy() {}

  protected void onInit(Context context) {}

  protected void onPostInit() {}

  /** postInit用于更新UI */
  final void postInit() {
    // The flag is set before the hook, so isInitailized already returns true inside onPostInit.
    this.mIsInitalized = true;
    this.onPostInit();
  }

  protected void setBackTask(BackgroundTask task) {
    mTask = task;
  }

  final void init(Context context) {
    // Only the application context is stored, yet onInit still receives the context that was
    // passed in.
    this.mContext = context.getApplicationContext();
    onInit(context);
  }

  final void destroy() {
    removeAllListeners();
    if (mTask != null) {
      if (mTask.isCancelled() == false) {
        mTask.cancel(true);
        mTask = null;
      }
    }
    mIsInitalized = false;
    onDestroy();
  }

  void initInBackground() {
    onInitInBackground();
  }

  public boolean isInitailized() {
    return mIsInitalized;
  }

  private BackgroundTask mTask = null;

  private boolean mIsInitalized = false;

  protected Context mContext = null;
}
