/*
 * Sets MenuIcon states: index 11 follows whether the tab can go back, and index 12 whether it can
 * go forward.
 */
package com.norteren.browser.util;

import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.page.BrowserTab;

public final class ModeSettings {
	public static void resetDisplayMode() {
		// States 5 and then 102 are applied only when index 11 is at level 15.
		boolean browserEnabled = (MenuIcon.get(11).getLevel() == 15);
		if (browserEnabled) {
			MenuIcon.setState(11, 5);
			MenuIcon.setState(11, 102);
		}
	}

	public static void applyDisplaySettings(final BrowserTab currentTab)
	{
		if (null != currentTab)
		{
			MenuIcon.setState(11, currentTab.canGoBack() ? 101 : 102);
			MenuIcon.setState(12, currentTab.canGoForward() ? 101 : 102);
		}
	}
}
