/*
 * Controller that prepares extension-related checks during app start-up. In onInit it makes a
 * sequence of a_2 calls, one of them given an UmengConfigListener that records the app-has-new
 * preference. In onPostInit it hands a DetectPluginsTask to setBackTask and then runs it with no
 * arguments.
 */
package com.norteren.browser.content;

import android.content.Context;

import com.norteren.mobile.controller.BackgroundTask;
import com.norteren.mobile.controller.BaseController;
import com.umeng.b.a_2;

public class ExtensionBootstrap extends BaseController
{
  @Override
  protected void onInit(Context paramContext)
  {
    super.onInit(paramContext);
    a_2.a();
    a_2.b();
    a_2.a(new UmengConfigListener(this));
    a_2.a(paramContext);
  }

  @Override
  protected void onPostInit()
  {
    super.onPostInit();
    BackgroundTask localBackgroundTask = new DetectPluginsTask(this);
    setBackTask(localBackgroundTask);
    localBackgroundTask.execute(new Void[0]);
  }
}
