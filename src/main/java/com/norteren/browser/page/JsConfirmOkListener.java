/*
 * OK button of the JavaScript confirm dialog; it confirms the JsResult, so the page's confirm()
 * call receives true.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener {
   final TabChromeClient chromeClient;
   final JsResult result;
   
   JsConfirmOkListener(TabChromeClient chromeClient, JsResult result) {
      super();
      this.chromeClient = chromeClient;
      this.result = result;
   }

   @Override
   public final void onClick(DialogInterface dlg, int which) {
      result.confirm();
   }

}
