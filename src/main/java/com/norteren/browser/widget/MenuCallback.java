/*
 * A callback for a chosen menu icon and for the menu hiding.
 */
package com.norteren.browser.widget;

import com.norteren.browser.content.MenuIcon;

public interface MenuCallback {
	public void onMenuItemSelected(MenuIcon mi);

	public void onMenuHide();
}
