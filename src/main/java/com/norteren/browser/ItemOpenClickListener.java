package com.norteren.browser;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.download.DownloadFiles;
import com.norteren.browser.download.DownloadItem;

import java.io.File;

final class ItemOpenClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final JKDownloadListActivity activity;

    ItemOpenClickListener(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        DownloadItem downloaditem = (DownloadItem)adapterview.getItemAtPosition(i);
        try
        {
            File file = new File(DownloadFiles.getDownloadsDir(), downloaditem.getFileName());
            // Only a file that exists and whose item has status 2 is opened. Any other tap does
            // nothing.
            if(file.exists() && downloaditem.getStatus() == 2)
            {
                Intent intent = DownloadFiles.buildOpenIntent(file);
                activity.startActivity(intent);
            }
        }
        catch(Exception exception)
        {
            // Any failure, such as no activity able to handle the intent, is logged and the tap is
            // ignored.
            exception.printStackTrace();
        }
    }
}
