/*
 * Handles the confirm button of the private-data dialog: each checked box clears one kind of
 * stored data, then a toast is shown and the dialog is dismissed.
 */
package com.norteren.browser;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.norteren.browser.database.HistoryDao;
import com.norteren.browser.database.HistoryDao2;
import com.norteren.mobile.controller.ControllerManager;

class ClearPrivateDataClickListener implements View.OnClickListener {
    PrefsPrivateActivity activity;

    ClearPrivateDataClickListener(PrefsPrivateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The boxes are found in the dialog's content, so the activity's dialog must be the one
        // built with these ids.
        CheckBox ckHistory = (CheckBox) activity.dialog.findViewById(R.id.ck_history);
        CheckBox ckCache = (CheckBox) activity.dialog.findViewById(R.id.ck_cache);
        CheckBox ckCookies = (CheckBox) activity.dialog.findViewById(R.id.ck_cookies);
        CheckBox ckMostVisited = (CheckBox) activity.dialog.findViewById(R.id.ck_mostvisited);
        // Boxes are checked independently; any mix is allowed, including none, in which case only
        // the toast and dismissal happen.
        if (ckHistory.isChecked()) {
            // 清除历史记录
            new HistoryDao().deleteByPeriod(0);
        }

        if (ckCache.isChecked()) {
            ControllerManager.getSettingManager().getPreferences().clearCache();
        }

        if (ckCookies.isChecked()) {
            CookieManager.getInstance().removeAllCookie();
        }

        if (ckMostVisited.isChecked()) {
            // 清除常用网页的日志 
            new HistoryDao2().clearAll();
            
            // 发送消息通知
            Intent intent = new Intent("com.norteren.browser.MostVistedChanged");
            // Notifies any receiver registered for this action that the most-visited data has
            // changed.
            activity.sendBroadcast(intent);            
        }

        // 提示已经清除
        Toast.makeText(activity, R.string.toast_prefs_clear_data, Toast.LENGTH_SHORT).show();
        // 隐藏窗口
        activity.dialog.dismiss();

    }
}
