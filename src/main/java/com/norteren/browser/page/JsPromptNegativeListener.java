/*
 * Cancel button of the JavaScript prompt dialog; it cancels the JsPromptResult, so the page's
 * prompt() call receives null.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class JsPromptNegativeListener implements DialogInterface.OnClickListener {
   final TabChromeClient chromeClient;
   final JsPromptResult result;
   
   JsPromptNegativeListener(TabChromeClient chromeClient, JsPromptResult result) {
      super();
      this.chromeClient = chromeClient;
      this.result = result;
   }

   @Override
   public final void onClick(DialogInterface dlg, int which) {

      result.cancel();
   }

}
