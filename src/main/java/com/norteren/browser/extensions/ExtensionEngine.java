/*
 * Fans each browser event out to the enabled extensions held by the extension manager that
 * ControllerManager supplies. Each method walks getEnabledExtensions in order and calls the same
 * hook on every package. Any Exception or Error one extension throws is logged and swallowed, so
 * the rest still run. Boolean hooks combine results with a non-short-circuit OR, so every
 * extension is called even after one has handled the event, and the result is true if any did. The
 * context-menu pair shares the static maps field: onCreateContextMenu must run for a view before
 * onContextItemSelected can look up that view's menu map.
 */
package com.norteren.browser.extensions;

import android.content.Context;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.norteren.mobile.controller.ControllerManager;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExtensionEngine {

	private static final String TAG = "ExtensionEngine";
	/**
	 * onCreateContextMenu clears this and then stores one entry, keyed by its WebView, whose value
	 * is the JKExtensionMenuMap wrapping that menu.
	 */
	static Map maps = new HashMap();

	/**
	 * Looks up by package name only; the extension's enabled state is not checked.
	 */
	public static ExtensionPackage getExtension(String extensionPkgName) {
		return ControllerManager.getExtensionManager().getExtension(
				extensionPkgName);
	}

	/**
	 * Targets one extension by package name rather than all enabled ones; a null lookup result
	 * skips the call.
	 */
	public static void refreshConfig(Context context, String extensionPkgName) {
		ExtensionPackage extensionPackage = ControllerManager
				.getExtensionManager().getExtension(extensionPkgName);

		if (null != extensionPackage) {
			// Both Exception and Error are caught and logged, so failures inside extension code,
			// Errors included, never reach the caller.
			try {
				extensionPackage.refreshConfig(context);
			} catch (final Exception e) {
				Log.d(TAG, e.toString());
			} catch (final Error e) {
				Log.d(TAG, e.toString());
			}
		}
	}

	/**
	 * Returns true if any enabled extension reports the request handled, and false when none are
	 * enabled.
	 */
	public static boolean preOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {

		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		boolean handled = false;
		// If the iterator throws ConcurrentModificationException, the walk stops without error and
		// the result gathered so far is returned; extensions not yet reached are skipped.
		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					// |= does not short-circuit: with A returning true and B returning false, both
					// run and the result is true.
					handled |= extensionPackage.preOnReceivedHttpAuthRequest(
							view, handler, host, realm);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}
		return handled;
	}

	public static void postOnReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {

		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					extensionPackage.postOnReceivedHttpAuthRequest(view, handler,
							host, realm);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}

	}

	public static void postOnPageStarted(WebView view, String url) {

		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					extensionPackage.postOnPageStarted(view, url);
				} catch (final Exception e) {
					// Unlike the other hooks, this one prints the stack trace as well as logging
					// the exception.
					e.printStackTrace();
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					e.printStackTrace();
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}

	}

	public static void postOnPageFinished(WebView view, String url) {

		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		try {

			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					extensionPackage.postOnPageFinished(view, url);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}
			}
		} catch (ConcurrentModificationException e) {
		}

	}

	public static void onTextSelected(WebView view, String selectedText) {

		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		try {

			while (iterator.hasNext()) {

				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();

				try {
					extensionPackage.onTextSelected(view, selectedText);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}
			}
		} catch (ConcurrentModificationException e) {
		}

	}

	public static boolean onCreateContextMenu(WebView view,
			WebView.HitTestResult testResult, ContextMenu menu) {
		boolean handled = false;
		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();

		// The map is created and stored before any extension runs, so it exists for this view even
		// if every extension throws.
		JKExtensionMenuMap jkExtensionMenuMap = new JKExtensionMenuMap(menu);
		// Clearing first drops the map stored for any earlier view, so afterwards only this view
		// has an entry.
		maps.clear();
		maps.put(view, jkExtensionMenuMap);

		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					handled = handled
							| extensionPackage.onCreateContextMenu(view,
									testResult);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}
		return handled;

	}

	public static boolean onContextItemSelected(WebView view, MenuItem item) {
		JKExtensionMenuMap extensionMenuMap = (JKExtensionMenuMap) maps.get(view);
		// Unlike the other hooks, this does not walk the extensions itself. It passes the item id
		// to the map stored for this view by onCreateContextMenu, so that call must come first for
		// the same view.
		return extensionMenuMap.onContextItemSelected(view, item.getItemId());
	}

	public static boolean onCreateOptionsMenu(WebView view, Menu menu) {
		boolean handled = false;
		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();

		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					// Every extension receives the same Menu object, in the order of the enabled
					// list.
					handled = handled
							| extensionPackage.onCreateOptionsMenu(view, menu);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}
		return handled;
	}

	public static boolean onOptionsItemSelected(WebView view, MenuItem item) {
		boolean handled = false;
		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					handled = handled
							| extensionPackage.onOptionsItemSelected(view, item);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}
		return handled;
	}

	public static boolean onPrepareOptionsMenu(WebView view, Menu menu) {
		boolean handled = false;
		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();
				try {
					handled = handled
							| extensionPackage.onPrepareOptionsMenu(view, menu);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}
		return handled;
	}

	public static void postOnUpdateWebSettings(WebSettings settings,
			WebView view) {

		Iterator iterator = ControllerManager.getExtensionManager()
				.getEnabledExtensions().iterator();
		try {
			while (iterator.hasNext()) {
				ExtensionPackage extensionPackage = (ExtensionPackage) iterator.next();

				try {
					extensionPackage.postOnUpdateWebSettings(settings, view);
				} catch (final Exception e) {
					Log.d(TAG, e.toString());
				} catch (final Error e) {
					Log.d(TAG, e.toString());
				}

			}
		} catch (ConcurrentModificationException e) {
		}

	}
}
