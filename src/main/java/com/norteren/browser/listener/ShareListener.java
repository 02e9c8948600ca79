package com.norteren.browser.listener;

/**
 * Called to share a web site, given its title and URL.
 */
public interface ShareListener {
	public void onShareWebSite(String title, String url);
}
