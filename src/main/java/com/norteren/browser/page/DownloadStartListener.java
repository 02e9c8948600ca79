/*
 * Answers a WebView download by asking for a file name in a dialog pre-filled from the URL, and
 * hands the confirmed choice to DownloadNameClickListener along with the URL; nothing happens when
 * no SD card is mounted.
 */
package com.norteren.browser.page;

import android.webkit.DownloadListener;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.util.Dialogs;
import com.norteren.browser.util.NetUtils;
import com.norteren.browser.widget.CustomDialog;

final class DownloadStartListener implements DownloadListener {
   final BrowserTab tab;
   
   DownloadStartListener(BrowserTab tab) {
      super();
      this.tab = tab;
   }
   

   @Override
   public final void onDownloadStart(String url, String userAgent,
         String contentDisposition, String mimetype, long contentLength) {
      if (Dialogs.isSdCardMounted(tab.context)) {
         final CustomDialog dlg = new CustomDialog(tab.context);
         dlg.showCentered();
         dlg.setContentLayout(R.layout.jk_rename_confirm);
         dlg.setMessage(tab.context.getString(R.string.download_saveas));
         dlg.setWindowBackground(R.color.transparent);

         final EditText nameField = (EditText) dlg
               .findViewById(R.id.edit_text);
         final TextView extensionView = (TextView) dlg
               .findViewById(R.id.tv_ext_name);
         String fileName = NetUtils.getFileNameFromUrl(url);
         String name;
         String extension;
         // Splits at the last dot: "report.tar.gz" gives "report.tar" and ".gz", ".bashrc" gives
         // an empty name, and a name without a dot is kept whole with an empty extension.
         int index = fileName.lastIndexOf(".");
         if (index >= 0 && index <= fileName.length())
         {
            name = fileName.substring(0, index);
            extension = fileName.substring(index);
         }
         else
         {
            name = fileName;
            extension = "";
         }

         nameField.setText(name);
         extensionView.setText(extension);
         dlg.setConfirmListener(new DownloadNameClickListener(tab, nameField, extensionView, url, dlg));
         dlg.show();
      }
   }

}
