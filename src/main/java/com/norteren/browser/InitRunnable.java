package com.norteren.browser;

import android.content.Intent;

import com.norteren.browser.page.TabManager;
import com.norteren.browser.widget.PagePreviewPopup;
import com.norteren.mobile.controller.ControllerManager;

final class InitRunnable
    implements Runnable
{

    final JKBrowserActivity activity;

    InitRunnable(JKBrowserActivity jkbrowseractivity)
    {
        activity = jkbrowseractivity;
    }

    @Override
    public final void run()
    {
        activity.setContentView(activity.contentView);
        JKBrowserActivity.setupViews(activity, activity.contentView);
        activity.tabManager = new TabManager(activity, activity.contentGroup);
        activity.tabManager.addListener(activity.navigationBar);
        activity.tabManager.addListener(activity.toolbar);
        Intent intent = activity.getIntent();
        JKBrowserActivity.openIconDatabase(activity);
        // Must come after the tab manager is created, because the popup takes it as an argument.
        activity.dialog = new PagePreviewPopup(activity, activity.tabManager);
        activity.tabManager.onStateChanged(intent.getDataString(), false, true);
        if(ControllerManager.getSettingManager().getPreferences().isFullscreen())
        {
            activity.viewModeController.setState(1);
        }
        // Kept last, so the browser counts as ready only after every step above has run.
        JKBrowserActivity.markBrowserReady(activity);
    }
}
