/*
 * A callback that receives the MenuIcon chosen from the toolbar.
 */
package com.norteren.browser.widget;

import com.norteren.browser.content.MenuIcon;

public abstract interface ToolbarItemSelectedListener
{
	public abstract void onItemSelected(MenuIcon menuicon);
}
