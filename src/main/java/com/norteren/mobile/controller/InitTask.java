/*
 * AsyncTask that runs each controller's background init on a worker thread, in controllerNames
 * order, and publishes each finished name as progress. It then runs the listeners that are not
 * controllers. On completion, which runs on the UI thread, it posts a PostInitRunnable through the
 * manager's handler.
 */
package com.norteren.mobile.controller;

import android.os.AsyncTask;

import java.util.Iterator;

/** 初始化工作线程 */
final class InitTask extends AsyncTask<Void, String, Void> {
  final ControllerManager owner;

  InitTask(ControllerManager owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected final void onPostExecute(Void result) {
    super.onPostExecute(result);
    if (owner.callback != null) {
    }
    Runnable task = new PostInitRunnable(this);
    owner.handler.post(task);
  }

  @Override
  protected final void onProgressUpdate(String... values) {
    super.onProgressUpdate(values);
    if (owner.callback != null) {
    }
  }

  private Void doInitInBackground() {
    String[] names = ControllerManager.controllerNames;
    int cc = names.length;
    for (int i = 0; i < cc; i++) {
      try {
        BaseController controller = (BaseController) owner.controllers.get(names[i]);
        controller.initInBackground();
      } catch (Exception e) {
        // Any failure stops the loop and is rethrown with the controller's name. Later controllers
        // and listeners are then skipped, and no progress is published for the failing controller.
        throw new RuntimeException("Controller:" + names[i] + "initial in background Failed", e);
      }
      this.publishProgress(names[i]);
    }
    Iterator it = owner.listeners.iterator();
    while (it.hasNext()) {
      BackgroundInitializer listener = (BackgroundInitializer) it.next();
      if (listener instanceof BaseController == false) {
        listener.onInitInBackground();
      }
    }
    return null;
  }

  @Override
  protected final Void doInBackground(Void... params) {
    return doInitInBackground();
  }
}
