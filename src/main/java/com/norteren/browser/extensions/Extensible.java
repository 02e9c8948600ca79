/*
 * Declares the contract a loaded extension fulfils: hooks for WebView pages, HTTP auth, text
 * selection, menus and settings, plus enable/disable, and a click handler with its dialog.
 */
package com.norteren.browser.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

public interface Extensible {

	public static final int EXTENSION_CONTEXT_MENU_FIRST = 21;
	/**
	 * These are the two values onExtensionClick returns; BaseExtensible returns RESULT_DISSMISS by
	 * default.
	 */
	public static final int RESULT_DISSMISS = 0;
	public static final int RESULT_NOT_DISSMISS = 1;

	void refreshConfig(Context context);

	boolean wantToShowInExtensionBar(Context context);

	/* return true if handled. */
	boolean preOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm);

	void postOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm);

	/**
	 * ExtensionPackage forwards these two directly; the super-call check and callbacks come only
	 * through performEnable/performDisable.
	 */
	void onEnable();

	void onDisable();

	void onCreateHandler();

	void postOnPageStarted(WebView view, String url);

	void postOnPageFinished(WebView view, String url);

	void onTextSelected(WebView view, String selectedText);

	boolean onCreateContextMenu(WebView view,
			WebView.HitTestResult testResult);

	boolean onContextItemSelected(WebView view, int id);

	boolean onCreateOptionsMenu(WebView view, Menu menu);

	boolean onOptionsItemSelected(WebView view, MenuItem item);

	boolean onPrepareOptionsMenu(WebView view, Menu menu);

	void postOnUpdateWebSettings(WebSettings settings, WebView view);

	int onExtensionClick(Activity activity);

	/**
	 * May return null; the base implementation builds no dialog from the builder.
	 */
	Dialog onCreateExtensionDialog(WebView webview,
			AlertDialog.Builder b);
}
