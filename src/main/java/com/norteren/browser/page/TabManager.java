/*
 * Owns the browser's list of tabs and which one is current, and relays tab events to registered
 * TabManagerListener objects. Tabs report through the callbacks wired in createTab, and page
 * events are passed on only when they come from the current tab, so listeners hear about the
 * visible tab alone. Opening a URL enters through onStateChanged, which either loads in place or
 * creates a foreground or background tab. Selecting, closing and window callbacks finish in
 * refreshUi, which points the headless TabManagerFragment at the current tab and replays its URL,
 * progress and title.
 */
package com.norteren.browser.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.norteren.browser.Logger;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.RecentPage;
import com.norteren.browser.listener.StateChangeListener;
import com.norteren.browser.util.ModeSettings;
import com.norteren.browser.widget.CustomDialog;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabManager implements StateChangeListener, TabListener, WindowListener, TabEventListener {

    /**
     * Text size shown in the dialog; TextSizeConfirmListener applies whatever value this field
     * holds when the dialog is confirmed.
     */
    WebSettings.TextSize textSize;
    /**
     * Raw list of BrowserTab objects in tab order; the indices used by selectTab and closeTab
     * refer to it.
     */
    List tabs;
    Context context;
    private ViewGroup container;
    private BrowserTab currentTab;
    private TabManagerFragment fragment;
    /**
     * Raw list that is cast entry by entry to TabManagerListener on every notification.
     */
    private List listeners;
    private MainPreferences settings;
    String[] textSizeLabels;
    int[] textSizeValues;
    CustomDialog textSizeDialog;
    View.OnClickListener textSizeClickListener;

    public TabManager(final Context context, final ViewGroup container) {
        this.tabs = new ArrayList();
        this.listeners = new ArrayList();
        this.currentTab = null;
        this.context = null;
        this.container = null;
        this.settings = null;
        this.fragment = null;
        this.context = context;
        textSizeClickListener = new TextSizeConfirmListener(this);
        this.container = container;
        this.settings = ControllerManager.getSettingManager().getPreferences();
        // The context must be a FragmentActivity. A TabManagerFragment without a view is added by
        // tag, and createTab later registers each tab WebView with it for context menus; commit
        // only schedules the transaction.
        final FragmentActivity activity = (FragmentActivity) context;
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        this.fragment = new TabManagerFragment();
        ft.add(this.fragment, "com.norteren.browser.TabManagerFragment");
        ft.commit();
    }

    private void notifyTitleChanged(final String title) {
        // Unlike URLs, a null title is passed on to listeners.
        for (Object listener1 : this.listeners) {
            ((TabManagerListener) listener1).onTitleChanged(title);
        }
    }

    private void notifyUrlChanged(final String url) {
        // A null URL is dropped rather than sent to listeners.
        if (url != null) {
            for (Object o : this.listeners) {
                TabManagerListener listener = (TabManagerListener) o;
                listener.onUrlChanged(this, url);
            }
        }
    }

    /**
     * Builds a tab, wires this manager in as its window host, event listener and tab callback,
     * registers its WebView for context menus, appends it and announces it. A foreground tab
     * becomes current after the previous current tab is detached, while a background tab leaves
     * the current one untouched. No URL is loaded here.
     */
    private BrowserTab createTab(final boolean background) {
        if (!background && currentTab != null) {
            this.currentTab.setDetached(true);
        }
        BrowserTab newTab = new BrowserTab(this.context, this.container, background);
        newTab.setWindowHost(this);
        newTab.addListener(this);
        newTab.setTabCallback(this);
        if (!background) {
            this.currentTab = newTab;
        }
        this.fragment.registerForContextMenu(newTab.getWebView());
        this.tabs.add(newTab);
        for (Object listener : this.listeners) {
            ((TabManagerListener) listener).onTabAdded(this, newTab);
        }
        return newTab;
    }

    private void notifyProgressChanged(final int progress) {
        for (Object listener1 : this.listeners) {
            ((TabManagerListener) listener1).onProgressChanged(progress);
        }
    }

    private void notifyTabClosing(final BrowserTab tab) {
        for (Object listener1 : this.listeners) {
            ((TabManagerListener) listener1).onTabRemoving(this, tab);
        }
    }

    /**
     * Requires a non-null currentTab. The fragment is pointed at the tab first, then listeners
     * learn of the selection and receive its stored URL (skipped if null), progress and title, so
     * a switch repaints the same way live page events would.
     */
    private void refreshUi() {
        this.fragment.setTab(currentTab);
        for (Object listener1 : this.listeners) {
            ((TabManagerListener) listener1).onTabSelected(currentTab);
        }
        notifyUrlChanged(currentTab.getTabState().url);
        notifyProgressChanged(currentTab.getTabState().progress);
        notifyTitleChanged(currentTab.getTabState().title);
    }

    public final List getTabs() {
        return this.tabs;
    }

    /**
     * Out-of-range indices and the index already current are ignored. Otherwise the old tab is
     * detached, the new one is attached and the UI is refreshed.
     */
    public final void selectTab(final int index) {
        if (index >= 0 && index < this.tabs.size()) {
            if (index != this.tabs.indexOf(this.currentTab)) {
                this.currentTab.setDetached(true);
                this.currentTab = (BrowserTab) this.tabs.get(index);
                this.currentTab.setDetached(false);
                refreshUi();
            }
        }
    }

    public final void showTextSizeDialog(final Context context) {
        int loc = 0;
        textSizeLabels = context.getResources().getStringArray(R.array.text_size_labels);
        textSizeValues = context.getResources().getIntArray(R.array.text_size_values);
        textSize = currentTab.getWebView().getSettings().getTextSize();
        // Maps the WebView's text size to a list position: LARGEST 4, LARGER 3, NORMAL 2, SMALLER
        // 1. Any other value, such as SMALLEST, stays at 0.
        switch (textSize) {
            case LARGEST:
                loc = 4;
                break;
            case LARGER:
                loc = 3;
                break;
            case NORMAL:
                loc = 2;
                break;
            case SMALLER:
                loc = 1;
                break;
        }
        TextSizeAdapter adapter = new TextSizeAdapter(this, loc);
        textSizeDialog = new CustomDialog(context);
        textSizeDialog.showCentered();
        textSizeDialog.setContentLayout(R.layout.simple_dialog_list);
        textSizeDialog.setMessage(context.getResources().getString(R.string.text_size));
        textSizeDialog.setWindowBackground(R.drawable.menu_popup_panel_holo_dark);
        ListView listView = (ListView) textSizeDialog.findViewById(R.id.list);
        listView.setAdapter(adapter);
        // Confirming runs TextSizeConfirmListener, which applies textSize to every tab, not only
        // the current one.
        textSizeDialog.setConfirmListener(textSizeClickListener);
    }

    public final void addListener(final TabManagerListener listener) {
        this.listeners.add(listener);
    }

    /**
     * The start page follows the current tab's title, so it listens like the other views; it is
     * added once, since the factory hands out the same page each time.
     */
    final void setAppBoxPage(final AppBoxPage page) {
        if (!this.listeners.contains(page)) {
            this.listeners.add(page);
        }
    }

    @Override
    public final void onPageStarted(final BrowserTab tab) {
        if (tab == currentTab) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                Object listener1 = iterator.next();
                ((TabManagerListener) listener1).onPageStarted(this);
            }
        }
    }

    @Override
    public final void onProgressChanged(final BrowserTab tab, final int progress) {
        if (tab == currentTab) {
            this.notifyProgressChanged(progress);
        }
    }

    @Override
    public final void onPictureCaptured(final BrowserTab tab, final Picture picture) {

    }

    @Override
    public final void onFavIconReceived(final BrowserTab tab, final BitmapDrawable favIcon) {
        if (tab == currentTab) {
            for (Object listener1 : this.listeners) {
                ((TabManagerListener) listener1).onFavIconReceived(favIcon);
            }
        }
    }

    @Override
    public final void onTitleChanged(final BrowserTab tab, final String title) {
        if (tab == currentTab) {
            this.notifyTitleChanged(title);
        }
    }

    @Override
    public final void onPageVisited(final String url, final String origin) {
        // In privacy mode nothing is recorded. Otherwise the visit is saved by a background task,
        // and the RecentPage array is passed straight through as its parameters.
        if (!settings.isPrivacyMode()) {
            new SaveVisitedPageTask(this, (byte) 0).execute(new RecentPage[]{new RecentPage(url, origin)});
        }
    }

    @Override
    public final void onStateChanged(final String url, final boolean inBackground, final boolean newProcess) {
        // Four cases. A background load without a new tab is rejected. A new foreground tab
        // becomes current, loads and refreshes the UI. A new background tab only loads. With no
        // new tab, the URL loads in the current tab, or in a freshly created one when none exists
        // yet. Example: inBackground=false and newProcess=false with tabs open loads in place and
        // leaves listener updates to the tab's own events.
        if (inBackground && !newProcess) {
            throw new IllegalArgumentException("OpenUrl in Background mast create a new Tab");
        } else {
            if (currentTab != null) {
                // The current tab is paused before any branch runs, including when the URL then
                // loads into that same tab.
                currentTab.onPause();
            }
            if (newProcess && !inBackground) {
                currentTab = createTab(inBackground);
                currentTab.loadUrl(url);
                refreshUi();
            } else if (newProcess && inBackground) {
                BrowserTab nextTab = createTab(inBackground);
                nextTab.loadUrl(url);
            } else if (currentTab == null) {
                currentTab = createTab(inBackground);
                currentTab.loadUrl(url);
                refreshUi();
            } else {
                currentTab.loadUrl(url);
            }
        }
    }

    /**
     * Steps one tab back or forward with no wrap-around. From the first tab, backward gives index
     * -1, and from the last tab, forward gives the list size; selectTab ignores both.
     */
    public final void selectAdjacent(final boolean backward) {
        int index = this.tabs.indexOf(this.currentTab);
        if (backward) {
            --index;
        } else {
            ++index;
        }
        this.selectTab(index);
    }

    @Override
    public final WebView onCreateWindow(final BrowserTab tab) {
        // A request from a non-current tab is only logged. A new foreground tab is still created
        // and made current, and its WebView is returned to the caller.
        if (tab != this.currentTab) {
            Logger.logError("current tab is not the tab request create new window!");
        }
        this.currentTab = this.createTab(false);
        this.refreshUi();
        return this.currentTab.getWebView();
    }

    public final void clearCaches() {
        Iterator iterator = this.tabs.iterator();
        while (iterator.hasNext()) {
            BrowserTab tab = (BrowserTab) iterator.next();
            tab.getWebView().clearCache(true);
        }
    }

    public final void goBackOrForward(final int steps) {
        this.currentTab.goBackOrForward(steps);
    }

    public final void removeListener(final TabManagerListener listener) {
        this.listeners.remove(listener);
    }

    public final void scrollPage(final boolean up) {
        if (up) {
            this.currentTab.scrollToTop(false);
        } else {
            this.currentTab.scrollToBottom(false);
        }
    }

    @Override
    public final void onFavIconChanged(final BrowserTab tab, final BitmapDrawable favIcon) {
        if (tab == currentTab) {
            for (Object listener1 : this.listeners) {
                ((TabManagerListener) listener1).onFavIconChanged(favIcon);
            }
        }
    }

    @Override
    public final void onUrlChanged(final BrowserTab tab, final String url) {
        if (tab == currentTab) {
            this.notifyUrlChanged(url);
        }
    }

    public final void closeCurrentTab() {
        this.closeTab(this.tabs.indexOf(this.currentTab));
    }

    /**
     * Listeners are told while the tab is still alive and in the list, and only then is it
     * destroyed and removed. If the closed tab was current, the tab before it takes over. Example:
     * with tabs A, B, C and B current, closing index 1 makes A current. Closing A at index 0 with
     * B and C left selects B. Closing the only tab leaves the list empty, so a new tab is created
     * and loadUrl is called with null.
     */
    public final void closeTab(final int index) {
        if (index >= 0 && index < this.tabs.size()) {
            BrowserTab tab = (BrowserTab) this.tabs.get(index);
            this.notifyTabClosing(tab);
            tab.destroy();
            this.tabs.remove(tab);
            if (tab == this.currentTab) {
                int newindex = index - 1;
                if (newindex < 0) {
                    newindex = 0;
                }
                if (newindex >= this.tabs.size()) {
                    this.currentTab = this.createTab(false);
                    this.currentTab.loadUrl((String) null);
                } else {
                    this.currentTab = (BrowserTab) this.tabs.get(newindex);
                }
                this.currentTab.setDetached(false);
                this.refreshUi();
            }
        } else {
            // Invalid indices, including -1 from indexOf for a tab not in the list, are only
            // logged.
            Logger.logWarning("cant close tab: " + index);
        }
    }

    @Override
    public final void onCloseWindow(final BrowserTab tab) {
        // Closing a background tab is allowed but logged; a tab missing from the list yields index
        // -1, which closeTab rejects.
        if (tab != this.currentTab) {
            Logger.logWarning("A background Tab Request To Close Tab" + this.tabs.indexOf(tab));
        }
        int index = this.tabs.indexOf(tab);
        this.closeTab(index);
    }

    public final void closeAllTabs() {
        // Every tab is announced and destroyed before the list is cleared in one step, then a
        // fresh foreground tab is created so a current tab exists afterwards.
        for (int i = 0; i < tabs.size(); i++) {
            BrowserTab tab = (BrowserTab) this.tabs.get(i);
            this.notifyTabClosing(tab);
            tab.destroy();
        }
        this.tabs.clear();
        this.currentTab = this.createTab(false);
        this.currentTab.loadUrl((String) null);
        this.refreshUi();
    }

    @Override
    public final void onTabFocused2(final BrowserTab tab) {
        if (tab == this.currentTab) {
            for (Object listener1 : this.listeners) {
                ((TabManagerListener) listener1).onTabFocused(this.currentTab);
            }
        }
    }

    /**
     * Unlike closeAllTabs, this tells no listener and creates no replacement tab, so currentTab
     * keeps referring to a destroyed tab; the shared page factory is then reset.
     */
    public final void destroy() {
        Iterator iterator = this.tabs.iterator();
        while (iterator.hasNext()) {
            BrowserTab tab = (BrowserTab) iterator.next();
            tab.destroy();
        }
        this.tabs.clear();
        PageFactory.getInstance().reset();
    }

    @Override
    public final void onNavigationChanged(final BrowserTab tab) {
        if (tab == currentTab) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                TabManagerListener listener = (TabManagerListener) iterator.next();
                listener.onNavigationChanged();
            }
        }
    }

    public final String getCurrentTitle() {
        // These accessors expect a current tab. Title and URL come from the tab's stored state,
        // and the favicon comes from its WebView.
        return this.currentTab.getTabState().title;
    }

    public final String getCurrentUrl() {
        return this.currentTab.getTabState().url;
    }

    public final Bitmap getCurrentFavicon() {
        return this.currentTab.getWebView().getFavicon();
    }

    public final void reloadCurrentTab() {
        this.currentTab.reload();
    }

    public final void stopLoading() {
        this.currentTab.restoreState();
        ModeSettings.resetDisplayMode();
    }

    public final BrowserTab getCurrentTab() {
        return this.currentTab;
    }

    public final boolean canGoBack() {
        return this.currentTab.canGoBack();
    }

    public final boolean canGoForward() {
        return this.currentTab.canGoForward();
    }

    public final boolean isCurrentTabPrivate() {
        // Returns false when there is no current tab; otherwise it returns the result of the tab's
        // handleBackPress.
        boolean privated = false;
        if (this.currentTab != null) {
            privated = this.currentTab.handleBackPress();
        }
        return privated;
    }

    public final void releaseMemory() {
        int i = 0;
        // Every tab's WebView is asked to free memory, background tabs included.
        for (int j = this.tabs.size(); i < j; ++i) {
            ((BrowserTab) this.tabs.get(i)).getWebView().freeMemory();
        }
    }

}
