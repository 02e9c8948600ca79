/*
 * Forwards package events to SharedUidSkinManager: an install adds the package if it qualifies as
 * a skin, a removal drops it, and a change calls notifyPackageChanged.
 */
package com.norteren.browser.skin;

import android.content.Context;

import com.norteren.browser.api.ApiEventListener;

public final class SkinPackageListener extends ApiEventListener
{
  final SharedUidSkinManager manager;

  /**
   * Built by SharedUidSkinManager, which passes itself as the target.
   */
  SkinPackageListener(SharedUidSkinManager plugInMgr)
  {
    this.manager = plugInMgr;
  }

  @Override
  public final void onPackageChanged(Context paramContext, String pkgName)
  {
    this.manager.notifyPackageChanged();
  }

  @Override
  public final void onPackageInstalled(Context paramContext, String pkgName)
  {
    this.manager.addSkinPackage(paramContext, pkgName);
  }

  @Override
  public final void onPackageRemoved(Context paramContext, String pkgName)
  {
    this.manager.removeSkinPackage(pkgName);
  }
}
