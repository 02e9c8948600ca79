/*
 * Runs an extension's click action when its bar cell is tapped. A result of 0 from
 * onExtensionClick dismisses the owner's dialog if it exists. Whatever the result, any dialog the
 * extension builds for the current web view is then shown.
 */
package com.norteren.browser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.norteren.browser.extensions.ExtensionPackage;

final class ExtensionClickListener implements android.view.View.OnClickListener {
	final ExtensionBarAdapter adapter;
	final ExtensionPackage extension;

	ExtensionClickListener(ExtensionBarAdapter adapter, ExtensionPackage extension) {
		this.adapter = adapter;
		this.extension = extension;
	}

	public final void onClick(View v) {
		/*
		 * 执行插件的点击动作
		 */
		int result = extension.onExtensionClick(adapter.owner.activity);
		if (result == 0 && adapter.owner.dialog != null)
			adapter.owner.dialog.dismiss();

		/*
		 * 执行插件的对话框创建动作并弹出对话框
		 */
		Dialog dialog = extension.onCreateExtensionDialog(adapter.owner.activity.getCurrentWebView(), new AlertDialog.Builder(
				adapter.owner.activity));
		if (dialog != null)
			dialog.show();
	}
}
