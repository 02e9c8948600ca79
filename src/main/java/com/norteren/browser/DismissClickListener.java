package com.norteren.browser;

import android.view.View;

import com.norteren.browser.widget.CustomDialog;

final class DismissClickListener
    implements android.view.View.OnClickListener
{

    final JKDownloadListActivity activity;
    final CustomDialog dialog;

    DismissClickListener(JKDownloadListActivity jkdownloadlistactivity, CustomDialog customdialog)
    {
        activity = jkdownloadlistactivity;
        dialog = customdialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Flag 0 selects clearPendingRows and flag 1 selects clearCompletedRows. The expand and
        // collapse listeners set and clear these flags.
        if(activity.checkedFlags[0])
        {
            JKDownloadListActivity.clearPendingRows(activity);
        }
        if(activity.checkedFlags[1])
        {
            JKDownloadListActivity.clearCompletedRows(activity);
        }
        dialog.dismiss();
    }
}
