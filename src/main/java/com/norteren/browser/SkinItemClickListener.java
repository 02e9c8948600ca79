/*
 * Opens the activity's context menu for a tapped skin row; row 0 is the built-in default skin,
 * which gets no menu.
 */
package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

class SkinItemClickListener implements AdapterView.OnItemClickListener {
	LocalSkinActivity activity;

	SkinItemClickListener(LocalSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// 所选列表位置大于0（安装的皮肤包），弹出菜单
		if (position > 0) {
			activity.openContextMenu(view);
		}
	}
}
