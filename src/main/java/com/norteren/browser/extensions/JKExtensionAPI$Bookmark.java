/*
 * Holds only the permission name for bookmark access and adds no methods to the checks inherited
 * from the base API class.
 */
package com.norteren.browser.extensions;

/**
 * 书签 API，目前只定义了所需的权限。
 */
public class JKExtensionAPI$Bookmark extends JKExtensionAPI$API {
	public static String PERMISSION = "com.norteren.browser.permission.API.Bookmark";

}
