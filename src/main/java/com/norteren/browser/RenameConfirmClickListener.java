package com.norteren.browser;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.download.DownloadItem;
import com.norteren.browser.util.FileUtils;
import com.norteren.browser.widget.CustomDialog;

import java.io.File;

final class RenameConfirmClickListener
    implements android.view.View.OnClickListener
{

    final CustomDialog dialog;
    final EditText editText;
    final TextView extensionView;
    final RenameCallback outer;

    RenameConfirmClickListener(RenameCallback renamecallback, EditText edittext, TextView textview, CustomDialog customdialog)
    {
    	outer = renamecallback;
    	editText = edittext;
    	extensionView = textview;
    	dialog = customdialog;
    }

    @Override
    public final void onClick(View view)
    {
        // An empty base name is refused with a toast, and the dialog still closes, so renaming
        // means opening it again.
        if(editText.getText() == null || editText.getText().length() == 0)
        {
            Toast.makeText(outer.activity, outer.activity.getString(R.string.input_file_name), Toast.LENGTH_SHORT).show();
        } else
        {
            // The new name is the edited base plus the unchanged suffix, e.g. "report" + ".pdf".
            // The file is renamed in its download folder; only then is the item saved to the
            // database under the new name. The list is refreshed either way.
            String s = (new StringBuilder()).append(editText.getText().toString()).append(extensionView.getText()).toString();
            DownloadItem downloaditem = outer.activity.selectedRow.getDownloadItem();
            File file = FileUtils.getDownloadFile(downloaditem.getSaveDir(), downloaditem.getFileName());
            File renamed = FileUtils.getDownloadFile(downloaditem.getSaveDir(), s);
            if(file != null && renamed != null && !renamed.exists() && file.renameTo(renamed))
            {
                downloaditem.setFileName(s);
                BrowserDatabase.getInstance();
                BrowserDatabase.updateDownload(downloaditem);
            }
            JKDownloadListActivity.refreshDownloads(outer.activity);
        }
        dialog.dismiss();
    }
}
