/*
 * A click anywhere on the preview popup's content closes it through the popup's delayed dismiss.
 */
package com.norteren.browser.widget;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
	final PagePreviewPopup popup;

	PopupDismissListener(PagePreviewPopup pagepreviewpopup) {
		super();// java.lang.Object构造函数
		this.popup = pagepreviewpopup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}
}
