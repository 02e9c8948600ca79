/*
 * Checks that an extension holds a named permission before an API call runs, and is the base class
 * that each API group extends to reach checkPermission. The first check for a name binary-searches
 * caller.permissions by name and caches the outcome in caller.permissionMap. Later checks for that
 * name read only the cache. A denied name throws JKExtensionAPI$JKExtensionPermissionException on
 * the first call and on every later call.
 */
package com.norteren.browser.extensions;

import android.content.pm.PermissionInfo;

import java.util.Arrays;

/**
 * 权限一般化控制
 */
class JKExtensionAPI$API {
	public static String PERMISSION = "com.norteren.browser.permission.API";

	static protected void checkPermission(String permission,
			BaseExtensible caller) {
		if (caller.permissionMap.get(permission) == null) {
			PermissionInfo pi = new PermissionInfo();
			pi.name = permission;
			// The binary search finds a name only when caller.permissions is sorted by name in the
			// same order that JKExtensionAPI$SingleCompareNew uses.
			if (Arrays.binarySearch(caller.permissions, pi,
					new JKExtensionAPI$SingleCompareNew()) >= 0) {
				caller.permissionMap.put(permission, true);
				return;
			} else {
				caller.permissionMap.put(permission, false);
			}
		} else {
			if (((Boolean) caller.permissionMap.get(permission))
					.equals(true))
				return;
		}
		throw new JKExtensionAPI$JKExtensionPermissionException(permission);
	}
}
