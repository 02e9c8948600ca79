/*
 * Starts the system uninstall screen for the extension in the captured row, built as a package:
 * URI from its package name and sent with ACTION_DELETE.
 */
package com.norteren.browser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norteren.browser.extensions.ExtensionPackage;

class UninstallClickListener implements View.OnClickListener{
	final ExtensionListAdapter adapter;
	final int position;
	
	UninstallClickListener(ExtensionListAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View v) {
		final Uri packageUri = Uri.parse("package:"
				+ ((ExtensionPackage) this.adapter.activity.adapter.getItem(position))
				.getPackageName());
		final Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
		// Started for a result with request code 0, so the activity's result callback runs when
		// the screen returns.
		this.adapter.activity.startActivityForResult(intent, 0);
	}
	
}
