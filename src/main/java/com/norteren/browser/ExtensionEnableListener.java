package com.norteren.browser;

import android.widget.CompoundButton;

import com.norteren.browser.extensions.ExtensionPackage;
import com.norteren.browser.extensions.JKExtensionManager;

/**
 * The enable check box of an extension row: checking enables the extension, unchecking disables
 * it; the manager stores the choice and tells the listeners.
 */
final class ExtensionEnableListener implements CompoundButton.OnCheckedChangeListener {
	final JKExtensionManager manager;
	final ExtensionPackage extension;

	ExtensionEnableListener(JKExtensionManager manager, ExtensionPackage extension) {
		this.manager = manager;
		this.extension = extension;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			manager.enableExtension(extension);
		} else {
			manager.disableExtension(extension);
		}
	}
}
