/*
 * Keeps the extension bar's list in step with extension events. A disabled package is removed. An
 * enabled one is added only if it is absent and meant for the bar, and the list is then re-sorted
 * in the packages' natural order before the adapter redraws.
 */
package com.norteren.browser;

import com.norteren.browser.api.ApiEventListener;
import com.norteren.browser.extensions.ExtensionPackage;

import java.util.Collections;

final class ExtensionBarListener extends ApiEventListener {
	final ExtensionBarAdapter adapter;

	ExtensionBarListener(ExtensionBarAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onExtensionDisabled(ExtensionPackage pkg) {
		adapter.enabledExtensions.remove(pkg);
		adapter.notifyDataSetChanged();
	}

	public final void onExtensionEnabled(ExtensionPackage pkg) {
		if (!adapter.enabledExtensions.contains(pkg) && pkg.wantToShowInExtensionBar(adapter.owner.activity)) {
			adapter.enabledExtensions.add(pkg);
			// 排序
			Collections.sort(adapter.enabledExtensions);
			adapter.notifyDataSetChanged();
		}
	}
}
