/*
 * Reacts to a changed preference key by updating the tab's WebView. Night mode, image loading and
 * overview mode are handled, other keys are ignored, and nothing happens while the tab has no
 * WebView.
 */
package com.norteren.browser.page;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.norteren.mobile.preferences.PreferenceKeys;
import com.norteren.mobile.preferences.PreferenceObserver;

final class PreferenceChangeHandler implements PreferenceObserver {

    final BrowserTab tab;

    public PreferenceChangeHandler(final BrowserTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onPreferenceChanged(final String key) {
        if (tab.webView != null) {
            SharedPreferences defaultSP = PreferenceManager.getDefaultSharedPreferences(tab.context);
            final boolean nightMode = defaultSP.getBoolean("nightmode", false);
            if (key.equals("nightmode")) {
                // The new night-mode value is read from the default shared preferences rather than
                // taken from the key; turning night mode off also reloads the tab.
                if (nightMode) {
                    tab.webView.loadJudgingTrue();
                } else {
                    tab.webView.loadJudgingFalse();
                    tab.reload();
                }
            } else if (key.equals(PreferenceKeys.imageKey)) {
                // Network images are blocked when disabled. Only the disabling direction reloads
                // the page; enabling images triggers no reload here.
                tab.webView.getSettings().setBlockNetworkImage(!tab.settings.isImageEnabled());
                new StringBuilder().append("EnableImages:").
                        append(tab.settings.isImageEnabled() ? "enable" : "disable").toString();
                BrowserTab.logDebugInfo();
                if (!tab.settings.isImageEnabled()) {
                    tab.reload();
                }
            } else if (key.equals(PreferenceKeys.fullscreenKey)) {
                tab.webView.getSettings().setLoadWithOverviewMode(tab.settings.isFullscreenEnabled());
            }
        }
    }

}
