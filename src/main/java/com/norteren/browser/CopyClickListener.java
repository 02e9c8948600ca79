package com.norteren.browser;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.norteren.browser.widget.CustomDialog;

final class CopyClickListener
    implements android.view.View.OnClickListener
{

    final JKDownloadListActivity activity;
    final CustomDialog dialog;
    final String text;

    CopyClickListener(JKDownloadListActivity jkdownloadlistactivity, String s, CustomDialog customdialog)
    {
        activity = jkdownloadlistactivity;
        text = s;
        dialog = customdialog;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            ((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
            Toast.makeText(activity, R.string.copied_down_url, Toast.LENGTH_SHORT).show();
        }
        catch(Throwable throwable)
        {
            try
            {
                ((android.text.ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
                Toast.makeText(activity, R.string.copied_down_url, Toast.LENGTH_SHORT).show();
            }
            catch(Throwable throwable1)
            {
                // Reached only when both clipboard attempts have thrown.
                Toast.makeText(activity, R.string.copy_down_url_fail, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after both success and failure, so the dialog closes in either case.
        dialog.dismiss();
    }
}
