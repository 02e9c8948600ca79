package com.norteren.browser;

import android.widget.EditText;
import android.widget.TextView;

import com.norteren.browser.download.DownloadManager;
import com.norteren.browser.widget.CustomDialog;
import com.norteren.browser.widget.MenuSelectCallback;

final class RenameCallback
    implements MenuSelectCallback
{

    final JKDownloadListActivity activity;

    RenameCallback(JKDownloadListActivity jkdownloadlistactivity)
    {
        activity = jkdownloadlistactivity;
    }

    @Override
    public final void onItemSelected(int i)
    {
        switch(i)
        {
        case 0:
            activity.removeRow(activity.selectedRow);
            return;

        case 1:
            activity.removeRow(activity.selectedRow);
            // Reads the selected row's name and title after the row has been removed. It then
            // refreshes the downloads and, if an adapter exists, redraws the list.
            DownloadManager.getInstance().startDownload(activity.selectedRow.getFileName(), activity.selectedRow.getTitle());
            JKDownloadListActivity.refreshDownloads(activity);
            if(activity.adapter != null)
            {
                activity.adapter.notifyDataSetChanged();
            }
            break;

        case 2:
            CustomDialog customdialog = new CustomDialog(activity);
            customdialog.showCentered();
            customdialog.setContentLayout(R.layout.jk_rename_confirm);
            customdialog.setMessage(activity.getString(R.string.rename));
            customdialog.setWindowBackground(R.color.transparent);
            EditText edittext = (EditText)customdialog.findViewById(R.id.edit_text);
            TextView textview = (TextView)customdialog.findViewById(R.id.tv_ext_name);
            String s = activity.selectedRow.getTitle();
            // Split the name into base name and extension; only the base name is editable
            int j = s.lastIndexOf(".");
            String s1;
            // Examples: "a.tar.gz" splits into "a.tar" and ".gz". "notes", which has no dot, stays
            // whole with an empty suffix. ".hidden" gives an empty base and the whole name as the
            // suffix.
            if(j < 0 || j > s.length())
            {
                s1 = s;
                s = "";
            } else
            {
                s1 = s.substring(0, j);
                s = s.substring(j);
            }
            edittext.setText(s1);
            textview.setText(s);
            // The confirm listener gets the views rather than their text, so it reads whatever the
            // user has typed at the moment of the click.
            customdialog.setConfirmListener(new RenameConfirmClickListener(this, edittext, textview, customdialog));
            customdialog.show();
            return;

        case 3:
            JKDownloadListActivity.showDetailsDialog(activity, activity.selectedRow);
            return;
        }
    }
}
