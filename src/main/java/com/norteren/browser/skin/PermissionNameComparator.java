/*
 * Orders PermissionInfo objects by name in natural string order, so a permission array can be
 * sorted and then binary-searched by name.
 */
package com.norteren.browser.skin;

import android.content.pm.PermissionInfo;

import java.util.Comparator;

final class PermissionNameComparator
  implements Comparator
{
  public final int compare(Object paramObject1, Object paramObject2)
  {
    PermissionInfo localPermissionInfo1 = (PermissionInfo)paramObject1;
    PermissionInfo localPermissionInfo2 = (PermissionInfo)paramObject2;
    return localPermissionInfo1.name.compareTo(localPermissionInfo2.name);
  }
}
