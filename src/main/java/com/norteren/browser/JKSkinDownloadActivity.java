/*
 * Lists downloadable skins on top of the shared downloadable-content screen. setupManager picks
 * the skin store and the layouts. onItemAction downloads a skin into the skin directory or asks
 * the system to uninstall its package, and onPackageChanged refreshes the state of the matching
 * entry.
 */
package com.norteren.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.norteren.browser.bookmark.DownloadableContent;
import com.norteren.browser.content.DownloadableSkinStore;
import com.norteren.browser.download.DownloadManager;

import java.util.Iterator;

public class JKSkinDownloadActivity extends JKDownloadableContentActivity {
	public JKSkinDownloadActivity() {
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onPackageChanged(String packageName) {
		// Only the first item with this package name is rechecked, then the list is redrawn.
		Iterator i = items.iterator();

		while (i.hasNext()) {
			DownloadableContent content = (DownloadableContent) i.next();
			if (content.getPackageName().equals(packageName)) {
				content.setType(contentManager.checkPackage(content.getPackageName(),
						content.getVersion(), content.getSizeInBytes()));
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public final boolean onItemAction(int menuId, int itemIndex) {
		DownloadableContent pkg = (DownloadableContent) adapter.getItem(itemIndex);

		switch (menuId) {

		// Every menu id other than 2 downloads. The file name is built with type 1 from the
		// package name, version and size.
		default:
			String uri = pkg.getDownloadUrl();
			String downloadedFileName = DownloadableContent.buildFileName(
					1, pkg.getPackageName(), pkg.getVersion(),
					pkg.getSizeInBytes());
			DownloadManager.getInstance().startDownload(uri, downloadedFileName, DownloadableSkinStore.SKIN_DIR, true, true);
			break;
		case 2:
			// Removal goes through the system DELETE intent.
			Uri name = Uri.parse("package:" + pkg.getPackageName());
			startActivity(new Intent("android.intent.action.DELETE", name));
		}
		return true;
	}

	@Override
	protected final void setupManager() {
		contentLayoutId = R.layout.listcontent;
		emptyLayoutId = R.layout.listempty;
		autoLoad = true;
		contentManager = DownloadableSkinStore.getInstance();
	}
}
