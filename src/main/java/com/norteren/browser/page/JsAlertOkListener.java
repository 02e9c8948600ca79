/*
 * OK button of the JavaScript alert dialog; confirming the JsResult tells the WebView the alert
 * was dismissed, so the page's script can go on.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener implements DialogInterface.OnClickListener {
   final TabChromeClient chromeClient;
   final JsResult result;
   
   JsAlertOkListener(TabChromeClient chromeClient, JsResult result) {
      super();
      this.chromeClient = chromeClient;
      this.result = result;
   }

   @Override
   public final void onClick(DialogInterface dlg, int which) {
      result.confirm();
   }

}
