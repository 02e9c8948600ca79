package com.norteren.browser.content;

import android.content.Context;

import com.norteren.mobile.controller.BackgroundTask;
import com.norteren.mobile.controller.BaseController;
import com.umeng.b.UmengUpdate;

/**
 * Starts the app update check during init and the plugin update check after init.
 */
public class ExtensionBootstrap extends BaseController
{
  @Override
  protected void onInit(Context paramContext)
  {
    super.onInit(paramContext);
    UmengUpdate.setDefault();
    UmengUpdate.prepare();
    // The listener is set before update is called so that the result is recorded.
    UmengUpdate.setUpdateListener(new UmengConfigListener(this));
    UmengUpdate.update(paramContext);
  }

  @Override
  protected void onPostInit()
  {
    super.onPostInit();
    // The task is registered with setBackTask before it starts.
    BackgroundTask localBackgroundTask = new DetectPluginsTask(this);
    setBackTask(localBackgroundTask);
    localBackgroundTask.execute(new Void[0]);
  }
}
