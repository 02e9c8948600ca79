/*
 * Callback told a page URL along with two boolean flags about that page.
 */
package com.norteren.browser.listener;

public interface StateChangeListener {
	public void onStateChanged(String pageUrl, boolean bool, boolean canFlipOverPage);
}
