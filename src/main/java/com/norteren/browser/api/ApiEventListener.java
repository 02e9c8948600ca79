/*
 * Base class whose callbacks are all empty, so a subclass overrides only the ApiEventDispatcher
 * events it needs.
 */
package com.norteren.browser.api;

import android.content.Context;

import com.norteren.browser.extensions.ExtensionPackage;

public abstract class ApiEventListener {
	public void onPackageRemoved(Context context, String packageName) {
	}

	public void onPackageInstalled(Context context, String packageName) {
	}

	public void onPackageChanged(Context context, String packageName) {
	}

	/**
	 * fileName is null when the dispatcher receives a null download item.
	 */
	public void onDownloadCompleted(String fileName) {
	}

	public void onExtensionEnabled(ExtensionPackage ext) {
	}

	public void onExtensionDisabled(ExtensionPackage ext) {
	}
}
