/*
 * Schedules a PictureCaptureTask 800 ms after each new WebView picture, cancelling any still
 * pending, so a burst of pictures gives one capture of the last. The first picture whose URL
 * matches the tab's URL, ignoring case, shows the WebView and marks the load finished.
 */
package com.norteren.browser.page;

import android.graphics.Picture;
import android.webkit.WebView;

final class PictureCaptureListener implements WebView.PictureListener {
   final BrowserTab tab;
   
   PictureCaptureListener(BrowserTab tab) {
      super();
      this.tab = tab;
   }

   @Override
   public final void onNewPicture(WebView view, Picture picture) {
      if (null == tab.pictureTask) {
         tab.pictureTask = new PictureCaptureTask(tab, view.getUrl(), picture);
      } else {
         tab.webView.removeCallbacks(tab.pictureTask);
         tab.pictureTask = new PictureCaptureTask(tab, view.getUrl(), picture);
      }
      tab.webView.postDelayed(tab.pictureTask, 800);
      String tabUrl = view.getUrl();
      if (!tab.finishedLoad && tabUrl != null && tabUrl.equalsIgnoreCase(tab.tabState.url)) {
         BrowserTab browserTab = tab;
         browserTab.showWebView();
         tab.finishedLoad = true;
      }
   }

}
