/*
 * Callback given to a_2 by ExtensionBootstrap that records the app-has-new preference. Code 0 sets
 * the flag to true and any other code sets it to false. If the setting manager or its preferences
 * are not available yet, it returns without recording anything.
 */
package com.norteren.browser.content;

import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.PreferencesManager;
import com.umeng.b.d;
import com.umeng.b.e;

final class UmengConfigListener
  implements d
{
  final ExtensionBootstrap owner;

  UmengConfigListener(ExtensionBootstrap paramExtensionBootstrap)
  {
    this.owner = paramExtensionBootstrap;
  }

  @Override
public final void a(int paramInt, e paramUpdateResponse)
  {
    switch (paramInt)
    {
    case 0:
        PreferencesManager manager = ControllerManager.getSettingManager();
        if ((manager == null) || (manager.getPreferences() == null))
          return; 
    	
        manager.getPreferences().setAppHasNew(true);   	
        break;
    default:
        PreferencesManager manager1 = ControllerManager.getSettingManager();
        if ((manager1 == null) || (manager1.getPreferences() == null)) {
          return;
        }
        
        manager1.getPreferences().setAppHasNew(false);
        break;
    }
  }
}
