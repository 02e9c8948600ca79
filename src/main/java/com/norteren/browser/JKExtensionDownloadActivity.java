/*
 * Shows installable extensions, using ExtensionContentManager as its content source. setupManager
 * sets the layouts and the manager, refreshItemsFor rechecks every item's install state, and
 * onPackageChanged rechecks the one item whose package changed. onItemAction turns the action code
 * into one of three steps: open the downloaded package for install, uninstall the extension, or
 * start a download.
 */
package com.norteren.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.api.ItemCategory;
import com.norteren.browser.content.DownloadableContentManager;
import com.norteren.browser.content.DownloadableSkinStore;
import com.norteren.browser.content.ExtensionContentManager;
import com.norteren.browser.download.DownloadFiles;
import com.norteren.browser.download.DownloadManager;
import com.norteren.mobile.controller.ControllerManager;

import java.io.File;
import java.util.Iterator;

/**
 * Extension list. File names are built with kind 2, and downloads are started through
 * DownloadManager.
 */
public class JKExtensionDownloadActivity extends JKDownloadableContentActivity {

	public JKExtensionDownloadActivity() {
	}

	@Override
	public final void setActivityBackground() {
	}

	@Override
	public final void refreshItemsFor(ItemCategory itemcategory) {
		// Unlike the base version, every item is rechecked and the category is ignored; items must
		// be non-null, as they are after onContentLoaded assigns them.
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			DownloadableContent downloadablecontent = (DownloadableContent) iterator.next();
			downloadablecontent.setType(contentManager.checkPackage(downloadablecontent.getPackageName(), downloadablecontent
					.getVersion(), downloadablecontent.getSizeInBytes()));
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onPackageChanged(String s) {
		// Only the first item with the given package is rechecked; when none matches, the method
		// returns without redrawing.
		if (items != null) {
			Iterator iterator = items.iterator();
			DownloadableContent downloadablecontent;
			do {
				if (!iterator.hasNext())
					return;
				downloadablecontent = (DownloadableContent) iterator.next();
			} while (!downloadablecontent.getPackageName().equals(s));
			downloadablecontent.setType(contentManager.checkPackage(downloadablecontent.getPackageName(), downloadablecontent.getVersion(),
					downloadablecontent.getSizeInBytes()));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final boolean onItemAction(int i, int j) {
		// j is the adapter position of the chosen item.
		DownloadableContent downloadablecontent = (DownloadableContent) adapter.getItem(j);
		switch (i) {
		case 0:
		// Opens the downloaded package for install, using the same file name the download branch
		// builds. Update (1) downloads the newer package in the default branch.
		case 3: {
			// 安装已下载的扩展包
			String s2 = DownloadableContent.buildFileName(2, downloadablecontent.getPackageName(),
					downloadablecontent.getVersion(), downloadablecontent
							.getSizeInBytes());
			String s3 = (new File(
					DownloadableContentManager.contentDir, s2)).getAbsolutePath();
			// Other apps read the package through the FileProvider, not a file:// URI.
			Intent intent1 = DownloadFiles.buildOpenIntent(new File(s3));
			// The APK MIME type is set together with the same data URI so the intent is handled as
			// a package install.
			intent1.setDataAndType(intent1.getData(),
					"application/vnd.android.package-archive");
			startActivity(intent1);
			break;
		}
		case 2: {
			// 卸载扩展
			Uri uri = Uri.parse("package:"
					+ ControllerManager.getExtensionManager().getExtension(
							downloadablecontent.getPackageName()).getPackageName());
			// This action string is the uninstall request for the given package: URI.
			startActivity(new Intent("android.intent.action.DELETE", uri));
			break;
		}
		case 1:
		default: {
			// 开始下载
			String s = downloadablecontent.getDownloadUrl();
			String s1 = DownloadableContent.buildFileName(2, downloadablecontent.getPackageName(),
					downloadablecontent.getVersion(), downloadablecontent
							.getSizeInBytes());
			try {
				DownloadManager.getInstance().startDownload(s, s1,
						DownloadableSkinStore.SKIN_DIR,
						true, true);
			} catch (NullPointerException nullpointerexception) {
				nullpointerexception.printStackTrace();
			}
			break;
		}
		}
		// Every action code is reported as handled.
		return true;
	}

	/**
	 * 设置布局+自动加载+实例管理者
	 */
	@Override
	protected final void setupManager() {
		// The base onCreate has already called setContentView with its own contentLayoutId when
		// this runs.
		super.contentLayoutId = R.layout.downloadable_content_layout;
		super.emptyLayoutId = R.layout.downloadable_content_empty_layout;
		super.autoLoad = true;
		super.contentManager = ExtensionContentManager.getInstance();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}
