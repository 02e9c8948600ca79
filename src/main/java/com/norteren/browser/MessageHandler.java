package com.norteren.browser;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

    final JKBrowserActivity activity;

    MessageHandler(JKBrowserActivity jkbrowseractivity)
    {
        activity = jkbrowseractivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Only what 1 is handled, and its obj must be the URL String for the navigation bar. Other
        // codes are dropped.
        switch(message.what)
        {
        default:
            return;

        case 1:
            activity.navigationBar.setTitle((String)message.obj);
            return;
        }
    }
}
