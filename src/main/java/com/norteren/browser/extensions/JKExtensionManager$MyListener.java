/*
 * Receives package change, install and removal events as an ApiEventListener. It passes each one,
 * with its context and package name, straight to the JKExtensionManager given at construction. It
 * holds no state beyond that manager reference.
 */
package com.norteren.browser.extensions;

import android.content.Context;

import com.norteren.browser.api.ApiEventListener;

public class JKExtensionManager$MyListener extends ApiEventListener {
	final JKExtensionManager extensionManager;

	JKExtensionManager$MyListener(JKExtensionManager extensionManager) {
		super();
		this.extensionManager = extensionManager;
	}

	@Override
	public void onPackageChanged(Context context, String packageName) {
		extensionManager.onPackageChanged(context, packageName);
	}

	@Override
	public void onPackageInstalled(Context context, String packageName) {
		extensionManager.onPackageInstalled(context, packageName);
	}

	@Override
	public void onPackageRemoved(Context context, String packageName) {
		extensionManager.onPackageRemoved(context, packageName);
	}
}
