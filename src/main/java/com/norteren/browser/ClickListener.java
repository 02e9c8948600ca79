package com.norteren.browser;

import android.view.View;

final class ClickListener
    implements android.view.View.OnClickListener
{

    final JKBrowserActivity activity;

    ClickListener(JKBrowserActivity jkbrowseractivity)
    {
        activity = jkbrowseractivity;
    }

    @Override
    public final void onClick(View view)
    {
        // State 2 closes the menu pane and keeps the toolbar shown.
        activity.viewModeController.setState(2);
    }
}
