/*
 * Fans package, extension and download events out to registered ApiEventListener objects. The
 * lazily built singleton registers itself with DownloadManager and seeds its list with the
 * extension manager's and skin manager's listeners. ActionReceiver and other callers then invoke
 * the dispatch methods, and each walks the list in insertion order. Listeners are held only
 * through weak references, so a listener that nothing else keeps alive is skipped once it has been
 * collected.
 */
package com.norteren.browser.api;

import android.content.Context;

import com.norteren.browser.download.DownloadItem;
import com.norteren.browser.download.DownloadItemListener;
import com.norteren.browser.download.DownloadManager;
import com.norteren.browser.extensions.ExtensionPackage;
import com.norteren.mobile.controller.ControllerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApiEventDispatcher implements DownloadItemListener {
	/**
	 * Holds WeakReference entries. Cleared entries are skipped during dispatch but never removed,
	 * so the list only grows.
	 */
	private List listeners;
	private static ApiEventDispatcher instance;

	private ApiEventDispatcher() {
		DownloadManager.getInstance().addListener(this);
		listeners = new ArrayList();
		addListener(ControllerManager.getExtensionManager().getListener());
		addListener(ControllerManager.getSkinManager().getPackageListener());
	}

	public static ApiEventDispatcher getInstance() {
		if (instance == null) {
			instance = new ApiEventDispatcher();
		}
		return instance;
	}

	/**
	 * The caller must keep its own strong reference to the listener, or it may stop receiving
	 * events after garbage collection. Calling this from inside a callback would make the running
	 * dispatch's ArrayList iterator throw ConcurrentModificationException.
	 */
	public final void addListener(ApiEventListener listener) {
		this.listeners.add(new WeakReference(listener));
	}

	public final void dispatchPackageRemoved(Context context,
			String packageName) {
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			ApiEventListener listener = (ApiEventListener) ((WeakReference) iterator
					.next()).get();
			if (listener != null)
				listener.onPackageRemoved(context, packageName);
		}
	}

	public final void dispatchPackageChanged(Context context,
			String packageName) {
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			ApiEventListener listener = (ApiEventListener) ((WeakReference) iterator
					.next()).get();
			if (listener != null)
				listener.onPackageChanged(context, packageName);
		}
	}

	public final void dispatchPackageInstalled(Context context,
			String packageName) {
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			ApiEventListener listener = (ApiEventListener) ((WeakReference) iterator
					.next()).get();
			if (listener != null)
				listener.onPackageInstalled(context, packageName);
		}
	}

	public final void dispatchExtensionEnabled(ExtensionPackage extensionPackage) {
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			ApiEventListener listener = (ApiEventListener) ((WeakReference) iterator
					.next()).get();
			if (listener != null)
				listener.onExtensionEnabled(extensionPackage);
		}
	}

	public final void dispatchExtensionDisabled(ExtensionPackage pkg) {
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			ApiEventListener listener = (ApiEventListener) ((WeakReference) iterator
					.next()).get();
			if (listener != null)
				listener.onExtensionDisabled(pkg);
		}
	}

	/**
	 * Every download item change reaches listeners as onDownloadCompleted with the item's file
	 * name, or with null when the item is null.
	 */
	@Override
	public final void onItemChanged(DownloadItem dlc) {
		Iterator iterator = this.listeners.iterator();
		while (iterator.hasNext()) {
			ApiEventListener listener = (ApiEventListener) ((WeakReference) iterator
					.next()).get();
			if (listener != null)
				listener.onDownloadCompleted(dlc == null ? null : dlc
						.getFileName());
		}
	}
}
