/*
 * Cancel button of the JavaScript confirm dialog; it cancels the JsResult, so the page's confirm()
 * call receives false.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
   final TabChromeClient chromeClient;
   final JsResult result;
   
   JsConfirmCancelListener(TabChromeClient chromeClient, JsResult result) {
      super();
      this.chromeClient = chromeClient;
      this.result = result;
   }

   @Override
   public final void onClick(DialogInterface dlg, int which) {
      result.cancel();
   }

}
