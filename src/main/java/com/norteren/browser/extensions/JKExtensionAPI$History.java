/*
 * Gives extensions add, delete and query access to browsing history through HistoryDao, after
 * checking the History permission. Each call creates its own HistoryDao and returns the DAO's
 * result unchanged. The meaning of the returned numbers therefore comes from HistoryDao.
 */
package com.norteren.browser.extensions;

import android.database.Cursor;

import com.norteren.browser.database.HistoryDao;
import com.norteren.mobile.controller.ControllerManager;

import java.sql.Date;

/**
 * 浏览历史 API：添加、删除和查询浏览历史记录。
 */
public class JKExtensionAPI$History extends JKExtensionAPI$API {
	public static String PERMISSION = "com.norteren.browser.permission.API.History";

	/**
	 * addURL 功能描述：向浏览历史添加一条记录。
	 */
	public static long addURL(BaseExtensible caller, String url,
			String visitTime) {
		checkPermission(JKExtensionAPI$History.PERMISSION, caller);
		HistoryDao dao = new HistoryDao();
		// Privacy mode is read from the settings on each call and passed to saveVisit, so the
		// stored visit follows the setting in force at that moment.
		return dao.saveVisit(url, visitTime, ControllerManager
				.getSettingManager().getPreferences().isPrivacyMode());
	}

	/**
	 * deleteAll 功能描述：删除浏览器的所有历史项。
	 */
	public static int deleteAll(BaseExtensible caller) {
		checkPermission(JKExtensionAPI$History.PERMISSION, caller);
		HistoryDao dao = new HistoryDao();
		// The period 0 is passed straight to deleteByPeriod, and its count is returned as is.
		return dao.deleteByPeriod(0);
	}

	/**
	 * deleteUrl 功能描述：从历史中移除指定 URL 的记录。
	 */
	public static int deleteUrl(BaseExtensible caller, String sql) {
		checkPermission(JKExtensionAPI$History.PERMISSION, caller);
		HistoryDao dao = new HistoryDao();
		// Despite its name, the sql argument is handed to deleteByUrl as the URL whose records are
		// removed.
		return dao.deleteByUrl(sql);
	}

	/**
	 * search 功能描述：查询 startTime 与 endTime 之间的历史记录，直接返回游标 Cursor。
	 */
	public static Cursor search(BaseExtensible caller, Date startTime, Date endTime) {
		checkPermission(JKExtensionAPI$History.PERMISSION, caller);
		HistoryDao dao = new HistoryDao();
		// The Cursor comes back open and nothing here closes it, so closing it is the caller's
		// job.
		return dao.queryByDateRange(startTime, endTime);
	}

}
