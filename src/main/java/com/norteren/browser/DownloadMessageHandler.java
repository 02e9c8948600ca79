package com.norteren.browser;

import android.os.Handler;
import android.os.Message;

final class DownloadMessageHandler extends Handler
{

    final JKDownloadListActivity activity;

    DownloadMessageHandler(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            // DownloadCallback sends message 0 after each progress event on a visible row.
            JKDownloadListActivity.regroupRows(activity);
            break;

        default:
            break;
        }
        super.handleMessage(message);
    }
}
