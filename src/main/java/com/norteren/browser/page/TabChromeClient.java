/*
 * Relays WebView chrome events to the tab. Progress and titles go through the tab's setters,
 * favicons are rebuilt by createFavicon, windows are opened and closed through windowHost, and
 * fullscreen video goes to the fullscreen helper. JavaScript alert, confirm and prompt calls
 * appear as dialogs whose listeners settle the result, and each handler returns true to tell the
 * WebView that the dialog is handled here.
 */
package com.norteren.browser.page;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.browser.Logger;
import com.norteren.browser.R;

final class TabChromeClient extends WebChromeClient {
   final BrowserTab tab;
   
   TabChromeClient(BrowserTab tab) {
      super();
      this.tab = tab;
   }

   @Override
   public final  Bitmap getDefaultVideoPoster() {
      // Decoded once and kept in a static field, so every tab shares one poster bitmap.
      if (BrowserTab.sDefaultVideoPoster == null) {
         BrowserTab.sDefaultVideoPoster = BitmapFactory.decodeResource(tab.context.getResources(), R.drawable.default_video_poster);
      }
      return BrowserTab.sDefaultVideoPoster;
   }

   @Override
   public final View getVideoLoadingProgressView() {
      return tab.fullscreenHelper.getLoadingView();
   }

   @Override
   public final void onCloseWindow(WebView window) {
      super.onCloseWindow(window);
      tab.windowHost.onCloseWindow(tab);
      
   }

   @Override
   public final boolean onCreateWindow(WebView view, boolean dialog,
         boolean userGesture, Message resultMsg) {
      Logger.logDebug( "onCreateWindow:" + resultMsg.toString() + (dialog ? "dialog" : "not dialog") + (userGesture ? "userGesture" : "Not userGesture"));
      // The WebView from windowHost is handed back through the transport, and sending the message
      // lets the WebView attach it; returning true reports that a window was created.
      WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
      transport.setWebView(tab.windowHost.onCreateWindow(tab));
      resultMsg.sendToTarget();
      return true;

   }

   @Override
   public final void onHideCustomView() {
      tab.fullscreenHelper.hideCustomView();
   }

   @Override
   public final boolean onJsAlert(WebView webview, String url, String message,
         JsResult result) {
      // Not cancelable, so the dialog can close only through OK, which always confirms the result
      // the page is waiting on.
      AlertDialog dlg = new AlertDialog.Builder(tab.context).setTitle(R.string.javascript_dialog).setMessage(message).setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).setCancelable(false).create();
      dlg.show();
      return true;
   }

   @Override
   public final boolean onJsConfirm(WebView view, String url, String message,
         JsResult result) {
      // Also not cancelable, so the result is settled only by OK, which confirms it, or by Cancel,
      // which cancels it.
      AlertDialog dlg = new AlertDialog.Builder(tab.context).setTitle(R.string.javascript_dialog).setMessage(message).setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result)).setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result)).setCancelable(false).create();
      dlg.show();
      return true;
   }

   @Override
   public final boolean onJsPrompt(WebView view, String url, String message,
         String defaultValue, JsPromptResult result) {
      View text = LayoutInflater.from(tab.context).inflate(R.layout.javascript_prompt_dialog, null);
      ((TextView)text.findViewById(R.id.JavaScriptPromptMessage)).setText(message);
      ((EditText)text.findViewById(R.id.JavaScriptPromptInput)).setText(defaultValue);
      // This dialog stays cancelable, so the cancel listener settles the result when it is
      // dismissed without pressing a button.
      new AlertDialog.Builder(tab.context).setTitle(R.string.javascript_dialog).setView(text).setPositiveButton(android.R.string.ok, new JsPromptOkListener(this, text , result)).setNegativeButton(android.R.string.cancel, new JsPromptNegativeListener(this, result)).setOnCancelListener(new JsPromptCancelListener(this, result)).show();
      return true;
   }

   @Override
   public final void onProgressChanged(WebView webview, int newProgress) {
      tab.setProgress(newProgress);
   }

   @Override
   public final void onReceivedIcon(WebView view, Bitmap icon) {
      // The icon argument is not used; createFavicon reads the WebView's own favicon instead.
      WebIconDatabase.getInstance().retainIconForPageUrl(view.getUrl());
      tab.favicon = tab.createFavicon();
      if (tab.tabCallback != null) {
         tab.tabCallback.onFavIconReceived(tab, tab.favicon);
      }
   }

   @Override
   public final void onReceivedTitle(WebView webview, String title) {
      tab.setTitle(title);
      if (tab.tabCallback != null) {
         TabListener tabListener = tab.tabCallback;
         // Each received title is also reported as a visit to the WebView's current URL.
         tabListener.onPageVisited(webview.getUrl(), title);
      }

   }

   @Override
   public final void onShowCustomView(View view, CustomViewCallback callback) {
      // Passes orientation 0, which the three-argument version does not use.
      this.onShowCustomView(view, 0, callback);
   }

   @Override
   public final void onShowCustomView(View view, int requestedOrientation,
         CustomViewCallback callback) {
      tab.fullscreenHelper.showCustomView(view, callback);
   }

}
