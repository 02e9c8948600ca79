/*
 * A callback that receives a menu icon together with an integer action id.
 */
package com.norteren.browser.widget;

import com.norteren.browser.content.MenuIcon;

public interface MenuActionListener {
	public void onMenuAction(MenuIcon mi, int actionId);
}
