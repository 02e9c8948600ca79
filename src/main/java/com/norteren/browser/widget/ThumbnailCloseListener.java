/*
 * Closes the tab whose position is stored in the tapped close button's tag. It then drops that
 * tab's cached thumbnail, refreshes the gallery and resets the counter.
 */
package com.norteren.browser.widget;

import android.view.View;

final class ThumbnailCloseListener implements View.OnClickListener {
	final PagePreviewPopup popup;

	ThumbnailCloseListener(PagePreviewPopup pagepreviewpopup) {
		super();// java.lang.Object构造函数
		popup = pagepreviewpopup;
	}

	@Override
	public final void onClick(View view) {
		if (view != null && view.getTag() != null) {
			int i = ((Integer) view.getTag()).intValue();
			// 如果只有一个的时候将展示区关闭
			if (popup.adapter.getCount() == 1)
				popup.dismiss();
			// 关闭指定页面，回收指定缓存，刷新适配器
			popup.tabManager.closeTab(i);
			popup.recycleThumbnail(i);
			popup.adapter.notifyDataSetChanged();
			// 更新底部选择信息
			if (popup.adapter.getCount() > 0)
				popup.pageCounter.setText((new StringBuilder()).
						append(1 + popup.gallery.getSelectedItemPosition())
						.append("/")
						.append(popup.adapter.getCount())
						.toString());
			else
				popup.pageCounter.setVisibility(View.INVISIBLE);
		}
	}
}
