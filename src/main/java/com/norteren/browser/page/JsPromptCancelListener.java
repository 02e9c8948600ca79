/*
 * Runs when the JavaScript prompt dialog is dismissed without a button; it cancels the result, as
 * the Cancel button does.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class JsPromptCancelListener implements DialogInterface.OnCancelListener {
   final TabChromeClient chromeClient;
   final JsPromptResult result;

   JsPromptCancelListener(TabChromeClient chromeClient,
         JsPromptResult result) {
      super();
      this.chromeClient = chromeClient;
      this.result = result;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      result.cancel();
   }

}
