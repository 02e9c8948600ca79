/*
 * Background check for newer versions of installed extensions. It joins the installed package
 * names after a fixed prefix, posts the result as the "plugs" form field, and stores GuideParser's
 * hasUpdate verdict on the reply as the extension-has-new preference. ExtensionBootstrap starts it
 * once its initialisation is done.
 */
package com.norteren.browser.content;

import com.norteren.browser.Logger;
import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.extensions.ExtensionPackage;
import com.norteren.browser.util.GuideParser;
import com.norteren.browser.util.NetUtils;
import com.norteren.mobile.controller.BackgroundTask;
import com.norteren.mobile.controller.ControllerManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DetectPluginsTask extends BackgroundTask
{
  final ExtensionBootstrap owner;

  DetectPluginsTask(ExtensionBootstrap paramExtensionBootstrap)
  {
    this.owner = paramExtensionBootstrap;
  }

  @Override
  protected final Object doInBackground(Object[] 
  		paramArrayOfObject)
  {
    List localList = ControllerManager.getExtensionManager().getSinstalledpackages();
    int count = localList.size();
    // Builds "com.norteren," followed by the installed package names, comma-separated with no trailing
    // comma. For example, packages a and b give "com.norteren,a,b".
    String plugs = "com.norteren,";

    for (int index = 0; index < count; index++) {
      ExtensionPackage pack = (ExtensionPackage)localList.get(index);
      if (index < count - 1)
        plugs = plugs + pack.getPackageName() + ",";
      else
        plugs = plugs + pack.getPackageName();
    }
    
    // With no extension installed the string stays equal to the prefix, so no request is made and
    // the preference keeps its old value.
    if (!plugs.equals("com.norteren,")) {
      try {
        Map map = new HashMap();
        map.put("plugs", plugs);
        InputStream is = NetUtils.httpPostStream(ApiUrls.server("http://www.vendor.example/br/plug/newDetect/22?format=json"), map);
        
        if (is != null) {
          String content  = NetUtils.streamToString(is);         
          boolean has = GuideParser.getInstance().hasUpdate(content);
          ControllerManager.getSettingManager().getPreferences().setExtensionHasNew(has);
        }
      } catch (Exception e) {
        Logger.logError(e.toString());
      }
    }
    // The task has no result; its outcome is kept only in preferences.
    return null;
  }
}
