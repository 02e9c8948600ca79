/*
 * Re-highlights the activity's tab strip on every tab change, reading the current index from the
 * TabHost instead of using the tabId it is given.
 */
package com.norteren.browser;

import android.widget.TabHost;

final class ExtensionTabChangeListener implements TabHost.OnTabChangeListener {
    final ExtensionActivity activity;

    ExtensionTabChangeListener(ExtensionActivity aActivty) {
        activity = aActivty;
    }

    @Override
    public final void onTabChanged(String tabId) {
        activity.highlightTab(activity.tabHost.getCurrentTab());
    }
}
