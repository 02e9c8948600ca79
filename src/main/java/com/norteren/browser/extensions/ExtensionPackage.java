/*
 * Wraps an extension that lives in another installed package. The constructor loads that package's
 * class named after the package plus ".Extension", creates an instance of it and hands it the
 * package's declared permissions. Every Extensible method and the enable/disable helpers are then
 * forwarded to that single instance, so ExtensionEngine can treat the package as an Extensible.
 * Lookup and reflection failures propagate as the checked exceptions the constructor declares.
 */
package com.norteren.browser.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norteren.mobile.controller.ControllerManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ExtensionPackage extends JKPackage implements Extensible {
	private static final String EXTENSION_SUFFIX = ".Extension";

	/**
	 * Set once in the constructor and never null once it returns, since the constructor otherwise
	 * throws; every forwarding method relies on it.
	 */
	private BaseExtensible mBaseExtensible;

	public ExtensionPackage(Context context, PackageInfo pInfo)
			throws PackageManager.NameNotFoundException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException {
		super(context, pInfo);

		// CONTEXT_INCLUDE_CODE gives the package context a class loader for the package's code,
		// and CONTEXT_IGNORE_SECURITY lifts the security restriction on loading it; an uninstalled
		// package raises NameNotFoundException here.
		Context packageContext = context.createPackageContext(mPackageName,
				Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);

		// For a package named org.sample.tool, the class loaded is org.sample.tool.Extension.
		String packageExtensionName = mPackageName + EXTENSION_SUFFIX;

		UniformClassLoader loader = new UniformClassLoader(
				packageContext.getClassLoader(), ControllerManager
						.getExtensionManager().getSystemClassLoader(), this,
				mPackageName);

		Class extensionClass = loader.loadClass(packageExtensionName);

		// getConstructor finds only a public constructor taking exactly one Context; without one,
		// NoSuchMethodException ends loading.
		Constructor constructor = extensionClass
				.getConstructor(new Class[] { Context.class });
		constructor.setAccessible(true);

		// The instance receives the host context passed in, not packageContext, and the cast
		// requires the loaded class to extend BaseExtensible.
		mBaseExtensible = (BaseExtensible) constructor
				.newInstance(new Object[] { context });
		// The declared permissions are stored on the instance and sorted by name there.
		mBaseExtensible.setPermissions(pInfo.permissions);
	}

	public void onCreateHandler() {
		mBaseExtensible.onCreateHandler();
	}

	public void postOnPageStarted(WebView view, String url) {
		mBaseExtensible.postOnPageStarted(view, url);
	}

	public void postOnPageFinished(WebView view, String url) {
		mBaseExtensible.postOnPageFinished(view, url);
	}

	public void onTextSelected(WebView view, String selectedText) {
		mBaseExtensible.onTextSelected(view, selectedText);
	}

	public boolean onCreateContextMenu(WebView view,
			WebView.HitTestResult testResult) {
		return mBaseExtensible.onCreateContextMenu(view, testResult);
	}

	public boolean onContextItemSelected(WebView view, int id) {
		return mBaseExtensible.onContextItemSelected(view, id);
	}

	public boolean onCreateOptionsMenu(WebView view, Menu menu) {
		return mBaseExtensible.onCreateOptionsMenu(view, menu);
	}

	public boolean onOptionsItemSelected(WebView view, MenuItem item) {
		return mBaseExtensible.onOptionsItemSelected(view, item);
	}

	public boolean onPrepareOptionsMenu(WebView view, Menu menu) {
		return mBaseExtensible.onPrepareOptionsMenu(view, menu);
	}

	public void postOnUpdateWebSettings(WebSettings settings, WebView view) {
		mBaseExtensible.postOnUpdateWebSettings(settings, view);

	}

	public void refreshConfig(Context context) {
		mBaseExtensible.refreshConfig(context);
	}

	public boolean isEnabled() {
		return mBaseExtensible.isEnabled();
	}

	public int onExtensionClick(Activity activity) {
		return mBaseExtensible.onExtensionClick(activity);
	}

	public Dialog onCreateExtensionDialog(WebView webview,
			final AlertDialog.Builder b) {
		return mBaseExtensible.onCreateExtensionDialog(webview, b);
	}

	public boolean wantToShowInExtensionBar(Context context) {
		return mBaseExtensible.wantToShowInExtensionBar(context);
	}

	/**
	 * Forwards straight to onEnable, bypassing the super-call check and the callback notification
	 * that performEnable adds.
	 */
	public void onEnable() {
		mBaseExtensible.onEnable();
	}

	public void onDisable() {
		mBaseExtensible.onDisable();
	}

	/**
	 * Runs onEnable through the super-call check, then notifies the instance's callbacks.
	 */
	final void performEnable() {
		mBaseExtensible.performEnable();
	}

	final void performDisable() {
		mBaseExtensible.performDisable();
	}

	/**
	 * Listeners are held by the wrapped instance, so performEnable and performDisable reach them.
	 */
	public void registerExtensionCallback(BaseExtensible.Callback c) {
		mBaseExtensible.registerExtensionCallback(c);
	}

	public void unregisterExtensionCallback(BaseExtensible.Callback c) {
		mBaseExtensible.unregisterExtensionCallback(c);
	}

	@Override
	public boolean equals(Object object) {
		return super.equals(object);
	}

	@Override
	public boolean preOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		return mBaseExtensible.preOnReceivedHttpAuthRequest(view, handler,
				host, realm);
	}

	@Override
	public void postOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		mBaseExtensible.postOnReceivedHttpAuthRequest(view, handler, host, realm);
	}

}
