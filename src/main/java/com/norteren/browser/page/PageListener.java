/*
 * Receives the page and its URL when WebPage notifies listeners.
 */
package com.norteren.browser.page;

public interface PageListener {

	public void onPageChanged(WebPage page, String url);

}
