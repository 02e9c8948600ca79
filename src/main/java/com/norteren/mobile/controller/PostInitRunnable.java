/*
 * Runs on the manager's handler thread after background init and calls postInit on every
 * controller in controllerNames order.
 */
package com.norteren.mobile.controller;

final class PostInitRunnable implements Runnable {

  final InitTask task;

  PostInitRunnable(InitTask task) {
    super();
    this.task = task;
  }

  @Override
  public final void run() {
    String[] names = ControllerManager.controllerNames;
    int cc = names.length;
    for (int i = 0; i < cc; i++) {
      BaseController controller = (BaseController) task.owner.controllers.get(names[i]);
      controller.postInit();
    }
  }
}
