package com.norteren.browser;

import android.widget.TabHost;

/**
 * Set the highlight when need to switch the tab.
 */
final class SkinTabChangeListener implements TabHost.OnTabChangeListener {
	final SkinActivity activity;

	SkinTabChangeListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId) {
		// Reads the current index from the TabHost instead of tabId, because highlightTab takes a
		// position.
		int currentTab = this.activity.tabHost.getCurrentTab();
		this.activity.highlightTab(currentTab);
	}
}
