/*
 * Holds the page URL that WebPage.notifyListeners passes to listeners.
 */
package com.norteren.browser.page;

public final class PageInfo {
	
	String url;
	
}
