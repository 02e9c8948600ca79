/*
 * Wraps an installed skin package's PackageInfo as a JKPackage; the constructor can throw
 * NameNotFoundException from the superclass.
 */
package com.norteren.browser.skin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norteren.browser.extensions.JKPackage;

public final class SkinPackage extends JKPackage
{
  public SkinPackage(Context paramContext, PackageInfo paramPackageInfo)
    throws PackageManager.NameNotFoundException
  {
    super(paramContext, paramPackageInfo);
  }
}
