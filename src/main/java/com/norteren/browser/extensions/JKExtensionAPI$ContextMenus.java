/*
 * Lets an extension add items to, or remove items from, the context menu of a given WebView. Each
 * call first checks the ContextMenus permission, which throws on denial. It then looks up the
 * JKExtensionMenuMap stored for that WebView in ExtensionEngine.maps and hands the work to it.
 */
package com.norteren.browser.extensions;

import android.webkit.WebView;

public class JKExtensionAPI$ContextMenus extends JKExtensionAPI$API {
	public static String PERMISSION = "com.norteren.browser.permission.API.ContextMenus";

	/**
	 * addContextMenu
	 * 
	 * 功能描述： 在 webview 的上下文菜单里添加新的选项。
	 */
	public static void addContextMenu(BaseExtensible caller,
			WebView webview, int id, int description,
			String title) {
		// 上下文菜单的权限
		checkPermission(PERMISSION, caller);
		JKExtensionMenuMap map = (JKExtensionMenuMap) ExtensionEngine.maps
				.get(webview);
		// When no map is stored for this WebView, the call ends quietly after the permission check
		// passes.
		if (map != null) {
			map.addContextMenu(caller, id, description, title);
		}
	}

	/**
	 * removeContextMenu
	 * 
	 * 功能描述： 在 webview 的上下文菜单里移除相应的选项。
	 */
	public static void removeContextMenu(BaseExtensible caller, WebView webview,
			int id) {
		checkPermission(PERMISSION, caller);
		JKExtensionMenuMap map = (JKExtensionMenuMap) ExtensionEngine.maps
				.get(webview);
		if (map != null) {
			map.removeContextMenu(caller, id);
		}
	}

}
