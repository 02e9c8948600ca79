package com.norteren.browser.extensions;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.database.BrowserDatabase;

/**
 * 综述
 * 
 * 扩展框架给插件提供的 API 分为 Download、ContextMenus、Bookmark、History 和 Notifications 几组。
 * Download 允许插件下载文件，并在下载过程中收到该下载任务的消息。
 * ContextMenus 允许插件在浏览器的上下文菜单中添加和移除自己的菜单项。
 * History 允许插件添加、删除和查询浏览历史。
 * Notifications 允许插件显示通知。
 * 每组 API 在执行前都会检查插件是否声明了对应的权限。
 */
public class JKExtensionAPI {
	private static final String TAG = "JKExtensionAPI";

	private static BrowserDatabase jkDatabase;

	static {
		JKBrowserApplication.getInstance();
		jkDatabase = JKBrowserApplication.getDatabase();
	}
}
