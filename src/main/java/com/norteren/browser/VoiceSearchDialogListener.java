/*
 * Dialog button handler that starts a download of a voice search package through the shared
 * DownloadManager, whichever button index was pressed.
 */
package com.norteren.browser;

import android.content.DialogInterface;

import com.norteren.browser.download.DownloadManager;

final class VoiceSearchDialogListener implements DialogInterface.OnClickListener {
    final JKSearchActivity activity;

    VoiceSearchDialogListener(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadManager.getInstance().startDownload("https://www.browser.example/br/update/GoogleVoiceSearch.apk",
                null, null, false, true);
    }
}
