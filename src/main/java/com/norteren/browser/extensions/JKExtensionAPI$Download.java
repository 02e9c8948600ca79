/*
 * Hands a URL to the browser's DownloadManager for an extension, after checking the Download
 * permission. With no filename, the manager picks the target itself. When the returned id is
 * positive and a Handler is given, a JKExtensionAPI$DownloadHandler is registered so that messages
 * for that download reach the extension.
 */
package com.norteren.browser.extensions;

import android.os.Handler;
import android.util.Log;

import com.norteren.browser.download.DownloadManager;

public class JKExtensionAPI$Download extends JKExtensionAPI$API {
	public static String PERMISSION = "com.norteren.browser.permission.API.Download";

	/**
	 * 交给浏览器的下载管理器下载 url；h 不为空时会收到该下载任务的消息。
	 */
	public static int downloadURL(BaseExtensible caller, String url, String filename, Handler h) {
		checkPermission(JKExtensionAPI$Download.PERMISSION, caller);
		Log.d("JKExtensionAPI", "begin download " + url);
		int id;
		if (filename == null) {
			id = DownloadManager.getInstance().startDownload(url);
		}
		else {
			id = DownloadManager.getInstance().startDownload(url, filename);
		}
		// Any other id is still returned unchanged, but no handler is attached for it.
		if (id > 0 && h != null) {
			DownloadManager.getInstance().addHandler(
					new JKExtensionAPI$DownloadHandler(id, h));
		}
		return id;
	}

}
