/*
 * Tapping a thumbnail selects the tab at that gallery position in the tab manager and then closes
 * the preview popup.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final PagePreviewPopup popup;

	GalleryItemClickListener(PagePreviewPopup pagepreviewpopup) {
		super();
		popup = pagepreviewpopup;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		popup.tabManager.selectTab(i);
		popup.dismiss();
	}
}
