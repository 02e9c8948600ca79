/*
 * Catalog item kinds; ApiUrls.getCategoryUrl maps only SKIN and EXTENSION to urls.
 */
package com.norteren.browser.api;

public enum ItemCategory {
	APP, 
	SKIN, 
	EXTENSION, 
	DLC, 
	BOOKMARK, 
	PREFERENCE, 
	APPBOX
}
