/*
 * Shows an extension's notification text as a short Toast once the Notifications permission check
 * passes.
 */
package com.norteren.browser.extensions;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

/**
 * 通知 API：以 Toast 显示通知文本。
 */
public class JKExtensionAPI$Notifications extends JKExtensionAPI$API {
	public static String PERMISSION = "com.norteren.browser.permission.API.Notifications";

	/**
	 * showNotification
	 * 
	 * 功能描述： 没有图标时以 Toast 显示 tickerText；有图标时不显示任何内容。
	 */
	public static void showNotification(BaseExtensible caller, Drawable iconId,
			String contentTitle, String tickerText) {
		checkPermission(PERMISSION, caller);
		// The caller doubles as the Context for the Toast, which needs a thread with a Looper,
		// normally the main thread.
		if (iconId == null)
			Toast.makeText(caller, tickerText, Toast.LENGTH_SHORT)
					.show();
	}

}
