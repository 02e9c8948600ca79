/*
 * Shows the installed extensions in a list. onCreate stores the static version prefix, takes the
 * shared extension manager and backs the list with an adapter over every category. It registers a
 * receiver, tied to this activity, with the API event dispatcher.
 */
package com.norteren.browser;

import android.os.Bundle;
import android.widget.ListView;

import com.norteren.browser.api.ApiEventDispatcher;
import com.norteren.browser.extensions.JKExtensionManager;
import com.norteren.browser.extensions.JKExtensionManager$ExtensionCategory;
import com.norteren.mobile.controller.ControllerManager;

/**
 * First tab of ExtensionActivity: the installed extensions, each with its uninstall button.
 */
public class LocalExtensionActivity extends BaseActivity {
	/** Text put before an extension's version name. */
	static String title;

	JKExtensionManager extensionManager;
	ExtensionListAdapter adapter;
	private ExtensionPackageReceiver receiver = new ExtensionPackageReceiver(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.jk_extension_layout);
		// Static, so each new instance overwrites it with the string of the current locale.
		title = getString(R.string.version_string);
		extensionManager = ControllerManager.getExtensionManager();
		adapter = new ExtensionListAdapter(this, this, JKExtensionManager$ExtensionCategory.ALL);
		((ListView) findViewById(R.id.listview)).setAdapter(adapter);
		ApiEventDispatcher.getInstance().addListener(receiver);
	}
}
