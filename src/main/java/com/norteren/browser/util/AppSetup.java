/*
 * Holds start-up helpers: a clear-key press on a background thread, a one-time home-screen
 * shortcut request guarded by a stored preference flag, and a fixed sequence of a_2 calls that
 * registers a ToastCallback for the given context.
 */
package com.norteren.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.norteren.browser.R;
import com.norteren.mobile.controller.ControllerManager;
import com.umeng.b.a_2;

public final class AppSetup
{
	public static void sendClearKey()
	{
		// A new thread is needed because Instrumentation.sendKeyDownUpSync waits for the event and
		// cannot be called from the main thread.
		new Thread(new KeyRunnable()).start();
	}

	public static void addShortcut(Activity activity)
	{
		if (ControllerManager.getSettingManager().getPreferences().isShortcutCreated())
			return;
		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式的标题
		shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.app_name));
		// 快捷方式是否允许重复创建
		shortcutIntent.putExtra("duplicate", false);
		// 快捷方式的动作
		Intent intent = new Intent("android.intent.action.MAIN");
		// The launch intent names the calling activity's own class, so the shortcut reopens that
		// activity.
		intent.setClassName(activity, activity.getClass().getName());
		// 快捷方式的动作
		shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
		// 快捷方式的图标
		Parcelable iconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.icon);
		shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
		activity.sendBroadcast(shortcutIntent);
		// The flag is stored as soon as the broadcast is sent; sendBroadcast reports nothing back,
		// so later calls return early even if no launcher acted on it.
		ControllerManager.getSettingManager().getPreferences().setShortcutCreated();
	}

	public static void initUmeng(Context context)
	{
		a_2.a();
		a_2.b();
		com.umeng.b.d listener = new ToastCallback(context);
		a_2.a(listener);
		a_2.a(context);
	}
}
