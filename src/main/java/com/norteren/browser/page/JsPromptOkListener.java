/*
 * OK button of the JavaScript prompt dialog; it confirms the result with the text typed into the
 * dialog's input field.
 */
package com.norteren.browser.page;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.norteren.browser.R;

final class JsPromptOkListener implements DialogInterface.OnClickListener {
   final TabChromeClient chromeClient;
   final View view;
   final JsPromptResult result;

   JsPromptOkListener(TabChromeClient chromeClient,View view,JsPromptResult result) {
      super();
      this.chromeClient = chromeClient;
      this.view = view;
      this.result = result;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {

      // The field is looked up in the inflated dialog view on each click, so the page receives
      // whatever is in it at that moment, including an empty string.
      String content = ((EditText) view.findViewById(R.id.JavaScriptPromptInput)).getText().toString();
      result.confirm(content);

   }

}
