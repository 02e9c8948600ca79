/*
 * Runnable that showCacheView posts 500 ms after showing a cached page; it only calls
 * AppSetup.sendClearKey.
 */
package com.norteren.browser.page;

import com.norteren.browser.util.AppSetup;

final class DelayedShowTask implements Runnable {
   final BrowserTab tab;
   
   DelayedShowTask(BrowserTab tab) {
      this.tab = tab;
   }

   @Override
   public final void run() {
      AppSetup.sendClearKey();
   }
}
