/*
 * Handles the popup's two buttons: clear fires the tab manager's state change and refreshes the
 * adapter, and done closes every tab. The popup is dismissed for any clicked view.
 */
package com.norteren.browser.widget;

import android.view.View;

final class PreviewButtonClickListener implements View.OnClickListener {
	final PagePreviewPopup popup;

	PreviewButtonClickListener(PagePreviewPopup pagepreviewpopup) {
		super();// java.lang.Object构造函数
		popup = pagepreviewpopup;
	}

	@Override
	public final void onClick(View view) {
		if (view == popup.clearButton) {
			popup.dismiss();
			popup.tabManager.onStateChanged(null, false, true);
			popup.adapter.notifyDataSetChanged();
		} else if (view == popup.doneButton) {
			popup.tabManager.closeAllTabs();
			popup.dismiss();
		}
		popup.dismiss();
	}
}
