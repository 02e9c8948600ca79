package com.norteren.browser.listener;

/**
 * Called to share a web site, given its URL and title.
 */
public interface ShareListener {
	public void onShareWebSite(String url, String title);
}
