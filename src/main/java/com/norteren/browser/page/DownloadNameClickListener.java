/*
 * Confirm handler of the download name dialog: it starts the download of the URL held in fileName,
 * shows a toast and closes the dialog.
 */
package com.norteren.browser.page;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.download.DownloadManager;
import com.norteren.browser.widget.CustomDialog;

final class DownloadNameClickListener implements View.OnClickListener {
   final BrowserTab tab;
   final EditText nameField;
   final TextView extensionView;
   final String fileName;
   final CustomDialog dialog;

   DownloadNameClickListener(BrowserTab browserTab, EditText nameField, TextView extensionView, String s, CustomDialog dlg) {
      this.tab = browserTab;
      this.nameField = nameField;
      this.extensionView = extensionView;
      fileName = s;
      dialog = dlg;
   }

   @Override
   public final void onClick(View view) {
      // An empty name field downloads under the default name; otherwise the typed name is joined
      // to the shown extension, so "notes" and ".pdf" give "notes.pdf". The dialog is dismissed in
      // both cases.
      if (nameField.getText() == null || nameField.getText().length() == 0) {
         DownloadManager.getInstance().startDownload(fileName);
         Toast.makeText(tab.context, tab.context.getString(R.string.download_save_defaultfilename_msg), Toast.LENGTH_SHORT).show();
      } else {
         String newName = nameField.getText().toString()
               + extensionView.getText();
         DownloadManager.getInstance().startDownload(fileName, newName);
         Toast.makeText(tab.context, tab.context.getString(R.string.download_start_msg),
                     Toast.LENGTH_SHORT).show();
      }
      dialog.dismiss();
   }
}
