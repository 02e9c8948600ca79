package com.norteren.browser;

import com.norteren.browser.core.EventBus;
import com.norteren.browser.page.BrowserTab;

/**
 * Hands the main screen a changed setting: shaking starts or stops its shake detector, any other
 * setting is applied to every open tab.
 */
final class PreferenceEventListener extends EventBus {

    final JKBrowserActivity activity;

    PreferenceEventListener(JKBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetShakingEnable(Boolean enabled) {
        activity.setShakingEnabled(enabled);
    }

    @Override
    public final void onApplyPreferences() {
        // The tabs are made 300 ms after onCreate.
        if (activity.tabManager != null) {
            for (Object tab : activity.tabManager.getTabs()) {
                ((BrowserTab) tab).getWebView().applyPreferences();
            }
        }
    }
}
