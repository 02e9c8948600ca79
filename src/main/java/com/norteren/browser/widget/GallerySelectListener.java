/*
 * Keeps the preview popup's page counter in step with the gallery selection, writing the one-based
 * position over the total count.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.AdapterView;

final class GallerySelectListener implements AdapterView.OnItemSelectedListener {
	final PagePreviewPopup popup;

	GallerySelectListener(PagePreviewPopup pagepreviewpopup) {
		super();// java.lang.Object构造函数
		this.popup = pagepreviewpopup;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view, int i,
			long l) {
		// Example: with the third of five thumbnails selected, the selected position is 2, so the
		// counter shows 3/5.
		popup.pageCounter.setText((new StringBuilder())
				.append(1 + popup.gallery.getSelectedItemPosition())
				.append("/")
				.append(popup.adapter.getCount())
				.toString());
	}

	@Override
	public final void onNothingSelected(AdapterView adapterview) {
	}
}
