package com.norteren.browser;

import com.norteren.browser.download.DownloadManager;
import com.norteren.browser.widget.MenuSelectCallback;

final class ItemActionCallback
    implements MenuSelectCallback
{

    final ItemLongClickListener2 outer;

    ItemActionCallback(ItemLongClickListener2 itemlongclicklistener2)
    {
        outer = itemlongclicklistener2;
    }

    @Override
    public final void onItemSelected(int i)
    {
        switch(i)
        {
        case 0:
            outer.activity.removeRow(outer.activity.selectedRow);
            return;

        case 1:
            outer.activity.removeRow(outer.activity.selectedRow);
            // Reads the name and title from the row object after removeRow, so that object must
            // still hold them.
            DownloadManager.getInstance().startDownload(outer.activity.selectedRow.getFileName(), outer.activity.selectedRow.getTitle());
            JKDownloadListActivity.refreshDownloads(outer.activity);
            return;

        case 2:
            JKDownloadListActivity.showDetailsDialog(outer.activity, outer.activity.selectedRow);
            return;
        }
    }
}
