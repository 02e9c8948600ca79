/*
 * Drives one browser tab that shows either a WebView or a cached WebPage view from a PageFactory,
 * and keeps its own page history beside the WebView's back/forward list. Loads enter through
 * loadUrl, reload and goBackOrForward. WebView callbacks such as TabChromeClient and
 * PictureCaptureListener then feed progress, title, favicon and picture changes back through the
 * tab, whose setters notify every TabEventListener only when a value really changes. Before a
 * WebView load the tab snapshots its state with saveState, so restoreState can stop an interrupted
 * load and roll title, URL, progress and history back. The detached flag keeps all view swaps out
 * of the container while the tab is off screen.
 */
package com.norteren.browser.page;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebIconDatabase;

import com.norteren.browser.R;
import com.norteren.browser.core.JKWebView;
import com.norteren.browser.extensions.ExtensionEngine;
import com.norteren.browser.util.ModeSettings;
import com.norteren.browser.util.UrlUtils;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

import java.util.ArrayList;
import java.util.List;

public final class BrowserTab implements PageListener {
	/**
	 * Shared by every tab; TabChromeClient decodes it on the first request and reuses it
	 * afterwards.
	 */
	static Bitmap sDefaultVideoPoster = null;
	WindowListener windowHost;
	Context context = null;
	JKWebView webView = null;
	private WebPage currentTab = null;
	private WebPage defaultTab = null;
	private PageFactory tabManager = null;
	FullscreenVideoHelper fullscreenHelper = null;
	PageHistory history = null;
	TabState tabState = new TabState();
	MainPreferences settings = null;
	TabListener tabCallback = null;
	private List<TabEventListener> listeners = new ArrayList<TabEventListener>();
	private ViewGroup container = null;
	/**
	 * Snapshot from saveState of title, URL and progress, which restoreState puts back when a load
	 * is abandoned; when it is null there is nothing to roll back to, and restoreState asks
	 * windowHost to close the tab instead.
	 */
	TabState savedState = null;
	/**
	 * True while the WebView, not the cached page view, is the tab's content; getView, the scroll
	 * methods and setDetached all follow it.
	 */
	private boolean webViewShown = false;
	private boolean detached = false;
	/**
	 * Set by goBackOrForward and reload so that loadUrl neither reloads nor adds a history entry
	 * and restoreState does not roll back; cleared when a load finishes or an internal page is
	 * shown.
	 */
	boolean loadingNewUrl = false;
	boolean stopped = true;
	/**
	 * Cleared when a WebView load starts and set when the first picture for the tab's URL arrives,
	 * which is when the WebView replaces the cached view.
	 */
	boolean finishedLoad = false;
	/**
	 * Set by loadUrl for a fresh WebView load while the history holds only blank pages; cleared by
	 * resetBackForward.
	 */
	boolean navigatingBack = false;
	/**
	 * 0 when idle and 1 once loadUrl has started a WebView load; any non-zero value makes
	 * restoreState and handleBackPress treat the tab as loading.
	 */
	int loadingStatus = 0;
	boolean destroyed = false;
	BitmapDrawable favicon = null;
	/**
	 * WebView back/forward steps taken by the last goBackOrForward; restoreState moves the history
	 * by its negative to undo them.
	 */
	int webSteps = 0;
	/**
	 * The picture capture still waiting to run; PictureCaptureListener cancels and replaces it on
	 * each new picture.
	 */
	PictureCaptureTask pictureTask = null;
	private PreferenceChangeHandler mainListener = null;

   /**
    * Wires the WebView's callbacks to this tab and registers a preference observer, which destroy
    * removes again. Images are blocked when the preferences disable them. The tab starts with the
    * factory's default page as its current page, and takes focus only when it is attached.
    */
   public BrowserTab(Context context, ViewGroup container, boolean detached) {
      this.context = context;
      this.settings = ControllerManager.getSettingManager().getPreferences();
      webView = new JKWebView(context);
      webView.setFocusableInTouchMode(true);
      webView.setWebViewClient(new BrowserWebViewClient(this));
      webView.setPictureListener(new PictureCaptureListener(this));
      webView.setWebChromeClient(new TabChromeClient(this));
      webView.getSettings().setBlockNetworkImage(!settings.isImageEnabled());
      webView.setDownloadListener(new DownloadStartListener(this));
      if (!detached) {
         focusWebView();
      }
      fullscreenHelper = new FullscreenVideoHelper(this, (byte) 0);
      history = new PageHistory();
      tabManager = PageFactory.getInstance();
      defaultTab = tabManager.createPage(context);
      currentTab = defaultTab;
      this.container = container;
      this.detached = detached;
      mainListener = new PreferenceChangeHandler(this);
      settings.addObserver(mainListener);
   }

   void notifyPictureListeners(Picture picture) {
      for (TabEventListener listener : listeners) {
         listener.onPictureCaptured(this, picture);
      }
   }

   private void notifyFaviconListeners(BitmapDrawable favicon) {
      if (favicon != null) {
         for (TabEventListener listener : listeners) {
            listener.onFavIconChanged(this, favicon);
         }
      }
   }

   final void addBackForwardItem(String origUrl, String title, String afterUrl, WebBackForwardList wl) {
      // addEntry takes its arguments in a different order from this method (original URL, final
      // URL, title); tabCallback hears of the start only after the entry is recorded.
      history.addEntry(origUrl, afterUrl, title, wl);
      if (tabCallback != null) {
         tabCallback.onPageStarted(this);
      }
   }

   void setProgress(int newProgress) {
      // Listeners hear of progress only when the value changes, so repeated reports of the same
      // percentage are dropped.
      if (tabState.progress != newProgress) {
         tabState.progress = newProgress;
         for (TabEventListener listener : listeners) {
            listener.onProgressChanged(this, newProgress);
         }
      }
   }

   void setTitle(String title) {
      // Null titles and titles equal to the current one ignoring case are dropped, so a change
      // from "Home" to "HOME" notifies no one.
      if (title != null && !title.equalsIgnoreCase(tabState.title)) {
         tabState.title = title;
         for (TabEventListener listener : listeners) {
            listener.onTitleChanged(this, title);
         }
      }
   }

   void setUrl(String url) {
      // Same rule as setTitle: a null URL, or one equal to the current URL ignoring case, changes
      // nothing and notifies no listener.
      if (url != null && !url.equalsIgnoreCase(tabState.url)) {
         tabState.url = url;
         for (TabEventListener listener : listeners) {
            listener.onUrlChanged(this, url);
         }
      }
   }

   private boolean canNavigate(int step) {
      return history.canMove(step);
   }

   void setLoadingStatus(int loadingStatus) {
      this.loadingStatus = loadingStatus;
   }

   /**
    * Ends a load in a fixed order: night mode hook, progress 100, listeners, icon retention,
    * extensions. Only then are the loading flags cleared, so a later restoreState sees an idle
    * tab.
    */
   void doPageLoadFinish(String url) {
      if(settings.isNightMode()){
         webView.loadJudgingTrue();
      }
      setProgress(100);
      notifyLoadFinished();
      WebIconDatabase.getInstance().retainIconForPageUrl(url);
      ExtensionEngine.postOnPageFinished(webView, url);
      loadingNewUrl = false;
      setLoadingStatus(0);
   }

   final void saveState() {
      // Copies the values rather than sharing tabState, so later setter calls cannot change the
      // snapshot that restoreState rolls back to.
      savedState = new TabState();
      savedState.title = tabState.title;
      savedState.url = tabState.url;
      savedState.progress = tabState.progress;
   }

   private void focusWebView() {
      if (!webView.isFocused()) {
         webView.requestFocus();
      }
   }

   final void notifyLoadStarted() {
      for (TabEventListener listener : listeners) {
         listener.onNavigationChanged(this);
      }
   }

   private void notifyLoadFinished() {
      for (TabEventListener listener : listeners) {
         listener.onTabFocused2(this);
      }
   }

   final void showWebView() {
      webViewShown = true;
      if (!detached) {
         container.removeAllViews();
         container.addView(webView);
         focusWebView();
      }
   }

   /**
    * Shows the current page's own view instead of the WebView and posts DelayedShowTask 500 ms
    * later; when detached, only the flag changes.
    */
   private void showCacheView() {
      webViewShown = false;
      if (!detached) {
         container.removeAllViews();
         View cacheView = currentTab.getView();
         // An Android view can have only one parent, so the cached view is taken out of any
         // container it was left in before it is added here.
         ViewGroup parent = (ViewGroup) cacheView.getParent();
         if (parent != null) {
            parent.removeView(cacheView);
         }
         container.addView(cacheView);
         container.postDelayed(new DelayedShowTask(this), 500);
      }
   }

   public final BitmapDrawable getFavicon() {
      return favicon;
   }

   /**
    * For URLs that UrlUtils.isInternalUrl accepts, the entry is shown again through loadUrl as a
    * cached page. Other entries become WebView back/forward steps from countBackSteps.
    * history.move runs only after the load has been started.
    */
   public final void goBackOrForward(int steps) {
      // Nothing happens when the history cannot move by steps.
      if (canNavigate(steps)) {
         // Aborts any unfinished load first, so its rollback cannot run after this navigation.
         restoreState();
         int currentIndex = history.getIndex();
         // The local webSteps is the WebView's step count for this move; the field of the same
         // name is set only once a step succeeds.
         int webSteps = history.countBackSteps(steps, webView.copyBackForwardList());
         // The target entry is read before history.move; from index 4 with steps -1 it is entry 3.
         HistoryEntry entry = history.getEntry(currentIndex + steps);
         String afterurl = entry.getEntryUrl();
         boolean hasOtherPics = UrlUtils.isInternalUrl(afterurl);
         // Marks the move so that loadUrl and restoreState treat it as history navigation, not as
         // a new load.
         loadingNewUrl = true;
         setUrl(afterurl);
         if (hasOtherPics) {
            loadUrl(afterurl);
         } else {
            if (webSteps != 0) {
               finishedLoad = false;
               // Example: webSteps -3 gives step +1, so -3, -2 and -1 are tried in turn; the first
               // the WebView accepts is saved in the field before going there.
               int step = webSteps > 0 ? -1 : 1;
               int current = webSteps;
               boolean hadSuccess = false;
               // Fall back to the largest step the WebView can still take
               while (current != 0) {
                  if (webView.canGoBackOrForward(current)) {
                     this.webSteps = current;
                     saveState();
                     webView.goBackOrForward(current);
                     hadSuccess = true;
                     break;
                  }
                  current += step;
               }
               // If the WebView can take none of the steps, its current content is shown as it is.
               if (!hadSuccess) {
                  showWebView();
               }
            } else {
               // No WebView step is needed, so the start-to-finish notifications are replayed at
               // once without loading anything.
               setUrl(afterurl);
               notifyLoadStarted();
               setProgress(0);
               setTitle(webView.getTitle());
               notifyFaviconListeners(favicon);
               showWebView();
               doPageLoadFinish(afterurl);
            }
         }
         history.move(steps);
         if (tabCallback != null) {
            tabCallback.onPageStarted(this);
         }
      }
   }

   public final void setTabCallback(TabListener tabCallback) {
      this.tabCallback = tabCallback;
   }

   final void setWindowHost(WindowListener windowHost) {
      this.windowHost = windowHost;
   }

   public final void addListener(TabEventListener listener) {
      listeners.add(listener);
   }

   @Override
   public final void onPageChanged(WebPage page, String title) {
      if (!webViewShown && UrlUtils.isInternalUrl(page.getUrl()) && page == currentTab) {
         setTitle(title);
      }
   }

   public final void loadUrl(String url) {
      // A null URL means the default page's URL.
      if (url == null) {
         url = defaultTab.getUrl();
      }
      if (url != null && url.length() > 0 && (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !url.startsWith("about:blank") && !url.startsWith("about:start")) && !url.startsWith("jkbr://")) {
         url = "http://" + url;
      }
      // Asking for the current URL outside a history move becomes a reload; reload sets
      // loadingNewUrl, so its own call back into loadUrl takes the load branch instead of looping.
      if ( !loadingNewUrl && url.equalsIgnoreCase(tabState.url)) {
         reload();
      } else {
         restoreState();
         // URLs that isInternalUrl accepts are rendered by a WebPage from the factory. All others load
         // in the WebView.
         if (UrlUtils.isInternalUrl(url)) {
            currentTab = tabManager.createPageForUrl(context, url);
            // Requires windowHost to be a TabManager whenever an AppBoxPage is created.
            if (currentTab instanceof AppBoxPage) {
               ((TabManager) windowHost).setAppBoxPage((AppBoxPage) currentTab);
            }
            // A history move already points at this entry, so only fresh loads add one.
            if (!loadingNewUrl) {
               addBackForwardItem(url, currentTab.getTitle(), url, null);
            }
            notifyLoadStarted();
            // Progress is reported as 0 and then straight away as 100, since the whole internal
            // load happens inside this call.
            setProgress(0);
            currentTab.setTitle(url);
            setProgress(100);
            setUrl(url);
            setTitle(currentTab.getTitle());
            showCacheView();
            notifyLoadFinished();
            // Stops any WebView load still running behind the internal page.
            webView.stopLoading();
            loadingNewUrl = false;
            if (tabState != null) {
               notifyPictureListeners((Picture) null);
            }
         } else {
            // Snapshot taken before the URL changes, so restoreState can return to the previous
            // page if this load is abandoned.
            saveState();
            setProgress(0);
            setUrl(url);
            setLoadingStatus(1);
            // PictureCaptureListener shows the WebView once a picture for this URL arrives.
            finishedLoad = false;
            webView.stopLoading();
            if (!loadingNewUrl && history.hasOnlyBlankPages()) {
               navigatingBack = true;
            }
            webView.loadUrl(url);
            focusWebView();
         }
      }
   }

   public final void setDetached(boolean detached) {
      // Detaching pulls the tab's views out of the container; reattaching shows whichever view
      // webViewShown names.
      if (this.detached != detached) {
         this.detached = detached;
         if (detached) {
            container.removeView(webView);
            if (!webViewShown) {
               container.removeView(currentTab.getView());
            }
         } else {
            if (webViewShown) {
               showWebView();
            } else {
               showCacheView();
            }
         }
      }
   }

   public final void removeListener(TabEventListener listener) {
      listeners.remove(listener);
   }

   public final void scrollToTop(boolean toStartOfPage) {
      if (webViewShown) {
         webView.pageUp(toStartOfPage);
      }
   }

   public final boolean isShown() {
      return webViewShown;
   }

   public final TabState getTabState() {
      return tabState;
   }

   public final void scrollToBottom(boolean toBottom) {
      if (webViewShown) {
         webView.pageDown(toBottom);
      }
   }

   /**
    * Keeps an existing snapshot, so repeated reloads still roll back to the state before the first
    * one. The WebView reloads itself; a cached page is reloaded by loading tabState.url again.
    */
   public final void reload() {
      restoreState();
      loadingNewUrl = true;
      if (savedState == null) {
         saveState();
      }
      if (webViewShown) {
         finishedLoad = false;
         webView.reload();
      } else if (tabState != null) {
         loadUrl(tabState.url);
      }
   }

   public final void onPause() {
      webView.pauseWebView();
   }

   public final void onResume() {
      webView.resumeWebView();
      focusWebView();
   }

   public final String getUrl() {
      return tabState.url;
   }

   public final String getTitle() {
      return tabState.title;
   }

   public final int getProgress() {
      return tabState.progress;
   }

   /**
    * Runs once. restoreState must come before the WebView is destroyed because it may stop the
    * WebView's load; afterwards webView is null, so methods that use it must not be called.
    */
   final void destroy() {
      if (!destroyed) {
         fullscreenHelper.hideIfShowing();
         destroyed = true;
         restoreState();
         if (!detached) {
            container.removeAllViews();
         }
         webView.destroy();
         webView = null;
         settings.removeObserver(mainListener);
      }
   }

   public final boolean canGoBack() {
      return canNavigate(-1);
   }

   public final boolean canGoForward() {
      return canNavigate(1);
   }

   /**
    * Acts only while loading. The WebView load is always stopped, but the rollback runs only for a
    * load that is not a history move or reload and that is still in status 1 or has shown no
    * picture yet; for a history move, loadingStatus stays as it was.
    */
   public final void restoreState() {
      if (loadingStatus != 0) {
         webView.stopLoading();
         if (!loadingNewUrl && (loadingStatus == 1 || !finishedLoad)) {
            if (savedState == null) {
               windowHost.onCloseWindow(this);
            } else {
               setProgress(savedState.progress);
               setUrl(savedState.url);
               setTitle(savedState.title);
               history.move(-webSteps);
            }
            setLoadingStatus(0);
         }
      }
   }

   public final View getView() {
      // Falls back to the default page's view when no current page is set.
      return (webViewShown ? webView : currentTab != null ? currentTab.getView() : defaultTab.getView());
   }

   public final JKWebView getWebView() {
      return webView;
   }

   /**
    * Returns true when the press was used: leaving fullscreen, stopping a load and resetting the
    * display mode, or stepping back once in history. Returns false when none of these applies,
    * leaving the press to the caller.
    */
   public final boolean handleBackPress() {
      boolean result = true;
      if (!fullscreenHelper.exitFullscreen()) {
         boolean loading = loadingStatus != 0;
         if (loading) {
            restoreState();
            ModeSettings.resetDisplayMode();
         } else if (canNavigate(-1)) {
            goBackOrForward(-1);
         } else {
            result = false;
         }
      }
      return result;
   }

   /**
    * Debug log hooks of the WebView callbacks. They log nothing.
    */
   static void logDebug() {
   }

   static void logTitle() {
   }

   static void logDebugInfo() {
   }

   static void onLoadFinished(BrowserTab tab) {
   }

   /**
    * Ends the back/forward bookkeeping of a load: the one-shot navigatingBack and the WebView steps
    * that restoreState would undo.
    */
   static void resetBackForward(BrowserTab tab) {
      tab.navigatingBack = false;
      tab.webSteps = 0;
   }

   /**
    * Does what the first picture of the page would have done: shows the WebView.
    */
   static void applyPendingState(BrowserTab tab) {
      tab.showWebView();
      // Setting finishedLoad stops PictureCaptureListener from showing the WebView again for this
      // load.
      tab.finishedLoad = true;
   }

   static void updateNavigationState(BrowserTab tab) {
      ModeSettings.applyDisplaySettings(tab);
   }

   /**
    * Without a WebView favicon it returns a drawable around a null bitmap. Otherwise it redraws
    * the icon into a transparent square of favicon_bg_size with a 1-pixel inset: for a size of 32
    * the icon fills 1 to 31, leaving a transparent border.
    */
   public final BitmapDrawable createFavicon() {
      Resources res = context.getResources();
      BitmapDrawable d = new BitmapDrawable(res, webView.getFavicon());
      if (webView.getFavicon() != null) {
         int width = (int) res.getDimension(R.dimen.favicon_bg_size);
         int height = width;
         Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
         Canvas c = new Canvas(bm);
         c.drawColor(Color.TRANSPARENT);
         d.setBounds(1, 1, width - 1, height - 1);
         d.draw(c);
         d = new BitmapDrawable(res, bm);
      }
      return d;
   }

}
