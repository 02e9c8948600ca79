package com.norteren.browser;

import com.norteren.browser.download.DownloadCallbackStub;
import com.norteren.browser.widget.DownloadItemView;

final class DownloadCallback extends DownloadCallbackStub
{
    final JKDownloadListActivity activity;

    DownloadCallback(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final void onMessage(String s)
    {
    }

    @Override
    public final synchronized void onProgress(int i, int j)
    {
        DownloadItemView downloaditemview = JKDownloadListActivity.findRow(activity, i);
        if(downloaditemview != null)
        {
            // Maps the second argument to a row state: 100 and 13 give 3, 11 gives 0, 12 gives 2.
            // Any other value leaves the row's state as it is.
            switch(j)
            {
            case 100:
                downloaditemview.postState(3);
                break;

            case 11:
                downloaditemview.postState(0);
                break;

            case 13:
                downloaditemview.postState(3);
                break;

            case 12:
                downloaditemview.postState(2);
                break;
            }
            // Message 0 makes the activity regroup its rows. It is sent whenever a row was found,
            // even if j matched no case.
            activity.uiHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public final synchronized void onTaskStateChanged(int i, int j)
    {
        DownloadItemView downloaditemview = JKDownloadListActivity.findRow(activity, i);
        if(downloaditemview != null)
        {
            // Every state change sets state 3 on the row, whatever j is.
            downloaditemview.postState(3);
        }
    }

    @Override
    public final synchronized void onTaskUpdate(int i, int j, int k)
    {
        DownloadItemView downloaditemview = JKDownloadListActivity.findRow(activity, i);
        if(downloaditemview != null)
        {
            downloaditemview.postProgress(j, k);
        }
    }
}
