/*
 * Turns system package install, removal and change broadcasts into calls on the ApiEventDispatcher
 * singleton. enable() registers a new receiver on the application object. The static registered
 * flag gates onReceive, so no instance forwards anything until enable() has run.
 */
package com.norteren.browser.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.norteren.browser.JKBrowserApplication;

public class ActionReceiver extends BroadcastReceiver {
	String receiverTag = "JKReceiver";
	private static boolean registered = false;

	/**
	 * Package broadcasts carry a package: uri, so the scheme-specific part is the bare package
	 * name. With no data the result is null, and listeners then receive null.
	 */
	private static String getPackageName(Intent intent) {
		String packageName = null;

		final Uri data = intent.getData();
		if (data != null) {
			packageName = data.getSchemeSpecificPart();
		}

		return packageName;
	}

	/**
	 * Each call registers one more receiver and nothing here unregisters it, so two calls make
	 * every package event dispatch twice.
	 */
	public static void enable() {
		registered = true;
		// From API 26 a receiver declared in the manifest no longer gets these broadcasts, so the
		// running app registers one.
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		filter.addAction("android.intent.action.PACKAGE_CHANGED");
		filter.addDataScheme("package");
		JKBrowserApplication.getInstance().registerReceiver(new ActionReceiver(), filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (registered) {
			final String action = intent.getAction();

			if (action.equals("android.intent.action.PACKAGE_REMOVED"))
				ApiEventDispatcher.getInstance().dispatchPackageRemoved(
						context, getPackageName(intent));
			else if (action.equals("android.intent.action.PACKAGE_ADDED"))
				ApiEventDispatcher.getInstance().dispatchPackageInstalled(
						context, getPackageName(intent));
			else if (action.equals("android.intent.action.PACKAGE_CHANGED"))
				ApiEventDispatcher.getInstance().dispatchPackageChanged(
						context, getPackageName(intent));
		}
	}
}
