package com.norteren.browser;

import android.content.DialogInterface;

import com.norteren.browser.download.DownloadManager;

final class UpdateClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final JKBrowserActivity activity;

    UpdateClickListener(JKBrowserActivity jkbrowseractivity)
    {
        activity = jkbrowseractivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Starts the fixed update download no matter which button was pressed; the button argument
        // is ignored.
        DownloadManager.getInstance().startDownload("https://www.download.example/br/update/GoogleVoiceSearch.apk", null, null, false, true);
    }
}
