/*
 * Holds one gallery row's looked-up views, so getView can rebind the row without searching the
 * layout again.
 */
package com.norteren.browser.widget;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缩略图列表项的视图持有者
 */
final class PreviewViewHolder {
	ImageView thumbnailView;
	ImageView closeView;
	TextView titleView;
	final PagePreviewPopup popup;

	PreviewViewHolder(PagePreviewPopup pagepreviewpopup) {
		super();// java.lang.Object构造函数
		popup = pagepreviewpopup;
	}
}
