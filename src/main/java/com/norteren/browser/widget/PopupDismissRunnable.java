/*
 * Posted task that performs the preview popup's real close once its delay has passed.
 */
package com.norteren.browser.widget;

final class PopupDismissRunnable implements Runnable {
	final PagePreviewPopup popup;

	PopupDismissRunnable(PagePreviewPopup pagepreviewpopup) {
		super();// java.lang.Object构造函数
		popup = pagepreviewpopup;
	}

	@Override
	public final void run() {
		popup.dismissWithoutDelay();
	}
}
