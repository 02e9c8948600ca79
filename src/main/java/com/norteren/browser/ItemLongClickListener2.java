package com.norteren.browser;

import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.widget.DownloadItemView;
import com.norteren.browser.widget.PopupMenu;

final class ItemLongClickListener2
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final JKDownloadListActivity activity;

    ItemLongClickListener2(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        if(view instanceof DownloadItemView)
        {
            activity.selectedRow = (DownloadItemView)view;
            String s = activity.getString(R.string.downloadList_delTask);
            String s1 = activity.getString(R.string.download_repeat);
            String s2 = activity.getString(R.string.task_detail);
            switch(activity.selectedRow.getDownloadItem().getStatus())
            {
            default:
                return true;

            case 2:
                // Each entry's position is the index the selection callback receives: 0 delete, 1
                // repeat, 2 rename, 3 details.
                String aobj[] = new String[4];
                aobj[0] = s;
                aobj[1] = s1;
                aobj[2] = activity.getString(R.string.rename);
                aobj[3] = s2;
                (new PopupMenu(activity, aobj, activity.rowActionListener)).show();
                return true;

            case 0:
            case 1:
            case 3:
                // Same order without rename, so details moves to index 2, which is what
                // ItemActionCallback expects.
                String aobj1[] = new String[3];
                aobj1[0] = s;
                aobj1[1] = s1;
                aobj1[2] = s2;
                (new PopupMenu(activity, aobj1, new ItemActionCallback(this))).show();
                return true;
            }
        } else
        {
            return true;
        }
    }
}
