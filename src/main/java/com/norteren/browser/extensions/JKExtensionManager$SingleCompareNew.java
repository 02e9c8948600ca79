/*
 * Orders PermissionInfo objects by name so that a package's permission array can be sorted and
 * then binary-searched. A null name on either side throws NullPointerException.
 */
package com.norteren.browser.extensions;

import android.content.pm.PermissionInfo;

import java.util.Comparator;

class JKExtensionManager$SingleCompareNew implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		PermissionInfo info1 = (PermissionInfo) o1;
		PermissionInfo info2 = (PermissionInfo) o2;
		return info1.name.compareTo(info2.name);
	}

}
