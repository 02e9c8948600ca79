/*
 * Runs Robolectric tests of the main browser screen, each starting JKBrowserActivity fresh through
 * Browser.launch. A test drives the screen with menu items, key events, view clicks and the
 * WebView callbacks that Browser plays. It then checks the tab manager, the shadow WebView's
 * loads, the history database, and the activities or broadcasts the screen started. Three static
 * helpers do the lookups: historyHas scans the history cursor, find walks a view tree, and
 * broadcastSent searches the broadcasts the shadow application recorded.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.core.JKWebView;
import com.norteren.browser.database.HistoryDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Browsing on the main screen, each job from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    /**
     * Compares column 0 of each row with url and returns true on the first match, or false for an
     * empty cursor or no match. The cursor is closed in the finally block on both paths.
     */
    static boolean historyHas(String url) {
        Cursor c = new HistoryDao().queryUniqueUrls();
        try {
            while (c.moveToNext()) {
                if (url.equals(c.getString(0))) return true;
            }
            return false;
        } finally {
            c.close();
        }
    }

    /**
     * Walks the tree depth first, adding the root when it is of type and then each child in index
     * order, so the list follows layout order. The same list is filled and returned, which lets
     * callers pass a new list inline.
     */
    static <T extends View> List<T> find(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Checks only the action of each broadcast sent since the test began; extras are ignored.
     */
    static boolean broadcastSent(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> action.equals(i.getAction()));
    }

    @Test
    public void openUrlFromEachEntryShowsItAndRecordsTheVisit() {
        // A VIEW intent at start must load its url in the first tab with no further step.
        JKBrowserActivity a = Browser.launch("http://one.example/");
        JKWebView wv = Browser.webView(a);
        assertEquals("http://one.example/", shadowOf(wv).getLastLoadedUrl());

        // The callbacks are played one by one, not through Browser.playLoad, so the progress bar
        // and the title can be checked between them. The history row and the broadcast are checked
        // after onPageFinished and a looper run.
        Browser.client(wv).onPageStarted(wv, "http://one.example/", null);
        Browser.chrome(wv).onProgressChanged(wv, 40);
        assertEquals(40, ((ProgressBar) a.findViewById(R.id.progressbar)).getProgress());
        Browser.chrome(wv).onReceivedTitle(wv, "One");
        assertEquals("One", ((TextView) a.findViewById(R.id.navtitle_text)).getText().toString());
        Browser.client(wv).onPageFinished(wv, "http://one.example/");
        Browser.idle(0);
        assertTrue(historyHas("http://one.example/"));
        assertTrue(broadcastSent("com.norteren.browser.MostVistedChanged"));

        // A typed address without a scheme, as other screens hand it on.
        a.openUrl("two.example", false, false);
        // The scheme is expected to be added to the bare host.
        assertEquals("http://two.example", shadowOf(Browser.webView(a)).getLastLoadedUrl());

        // A VIEW intent to the running screen is checked in the current tab's WebView.
        a.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://three.example/")));
        assertEquals("http://three.example/", shadowOf(Browser.webView(a)).getLastLoadedUrl());

        // tabs is both the count before the broadcast and the index the new tab should take. The
        // broadcast must add exactly one tab that loads four.example while the current tab stays
        // on three.example.
        int tabs = a.tabManager.getTabs().size();
        a.sendBroadcast(new Intent("com.norteren.browser.OPEN_URL_BACKGROUND").putExtra("open_url", "http://four.example/"));
        Browser.idle(0);
        assertEquals(tabs + 1, a.tabManager.getTabs().size());
        assertEquals("http://three.example/", a.tabManager.getCurrentUrl());
        JKWebView background = ((com.norteren.browser.page.BrowserTab) a.tabManager.getTabs().get(tabs)).getWebView();
        assertEquals("http://four.example/", shadowOf(background).getLastLoadedUrl());
    }

    @Test
    public void privateWindowKeepsVisitsOutOfHistory() {
        JKBrowserActivity a = Browser.launch(null);
        // Item 19 is toggled: it is selected once before the page in the try block and once again
        // in finally. The later open.example visit is then expected in history.
        a.onMenuItemSelected(MenuIcon.get(19));
        try {
            Browser.open(a, "http://secret.example/", "Secret");
            assertFalse(historyHas("http://secret.example/"));
        } finally {
            // Preferences outlive a test in this JVM: the window goes back to normal.
            a.onMenuItemSelected(MenuIcon.get(19));
        }
        Browser.open(a, "http://open.example/", "Open");
        assertTrue(historyHas("http://open.example/"));
    }

    @Test
    public void tabsOpenPickAndCloseFromThePreviewAndFromPageWindows() {
        JKBrowserActivity a = Browser.launch(null);
        // Item 7 shows a.dialog, and the clear button leaves two tabs and icon level 15.
        a.onItemSelected(MenuIcon.get(7));
        assertTrue(a.dialog.isShowing());
        // content is read once and used again after the dialog is shown a second and third time,
        // so the test counts on the same content view being reused.
        View content = a.dialog.getContentView();
        content.findViewById(R.id.clear_button).performClick();
        assertEquals(2, a.tabManager.getTabs().size());
        assertEquals(3 * 5, MenuIcon.get(7).getLevel());

        a.onItemSelected(MenuIcon.get(7));
        AdapterView<?> gallery = (AdapterView<?>) content.findViewById(R.id.thumb_list);
        // Position 0 of the thumb list makes the first tab current. The close button in the row
        // view built for position 1 removes that tab, leaving one and icon level 10.
        gallery.performItemClick(null, 0, 0);
        assertEquals(a.tabManager.getTabs().get(0), a.tabManager.getCurrentTab());
        gallery.getAdapter().getView(1, null, (ViewGroup) gallery).findViewById(R.id.close_button).performClick();
        assertEquals(1, a.tabManager.getTabs().size());
        assertEquals(2 * 5, MenuIcon.get(7).getLevel());

        // A page opens a window, then closes it again.
        WebView opener = Browser.webView(a);
        // The page asks for a window through a transport inside a message. The screen must add a
        // tab, put its WebView into the transport and make that tab current, so the transport's
        // WebView equals the current one. onCloseWindow on it removes the tab again.
        WebView.WebViewTransport transport = opener.new WebViewTransport();
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(Browser.chrome(opener).onCreateWindow(opener, false, true, msg));
        assertEquals(2, a.tabManager.getTabs().size());
        WebView opened = transport.getWebView();
        assertEquals(Browser.webView(a), opened);
        Browser.chrome(opened).onCloseWindow(opened);
        assertEquals(1, a.tabManager.getTabs().size());

        // Marks a page as loaded in the only tab, then checks that done keeps one tab and leaves
        // the current address at the start page.
        a.tabManager.onStateChanged("http://x.example/", false, true);
        a.onItemSelected(MenuIcon.get(7));
        content.findViewById(R.id.done_button).performClick();
        assertEquals(1, a.tabManager.getTabs().size());
        assertEquals("jkbr://startpage/", a.tabManager.getCurrentUrl());
    }

    @Test
    public void backForwardStopAndReloadMoveThroughPagesAndHome() {
        JKBrowserActivity a = Browser.launch(null);
        Browser.open(a, "http://a.example/", "A");
        Browser.open(a, "http://b.example/", "B");

        // Item 11 must bring back the earlier page and item 12 the later one, both taken from the
        // history that Browser.open pushed into the WebView.
        a.onItemSelected(MenuIcon.get(11));
        assertEquals("http://a.example/", a.tabManager.getCurrentUrl());
        a.onItemSelected(MenuIcon.get(12));
        assertEquals("http://b.example/", a.tabManager.getCurrentUrl());

        // A load in progress: the action icon stops it, then refreshes the page.
        JKWebView wv = Browser.webView(a);
        // The load of c.example is started but never finished, so the action icon meets a running
        // load. The first click leaves the address at b.example without a reload, and the second
        // click counts one reload.
        a.tabManager.onStateChanged("http://c.example/", false, false);
        Browser.client(wv).onPageStarted(wv, "http://c.example/", null);
        View action = a.findViewById(R.id.navtitle_action);
        action.performClick();
        assertEquals("http://b.example/", a.tabManager.getCurrentUrl());
        assertEquals(0, shadowOf(wv).getReloadInvocations());
        action.performClick();
        assertEquals(1, shadowOf(wv).getReloadInvocations());

        // Back first walks the WebView history and then reaches the start page, whose title text
        // is empty.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("http://a.example/", a.tabManager.getCurrentUrl());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("jkbr://startpage/", a.tabManager.getCurrentUrl());
        assertEquals("", ((TextView) a.findViewById(R.id.navtitle_text)).getText().toString());
    }

    @Test
    public void menuPaneShowsItsThreePagesAndStartsTheScreenTapped() {
        JKBrowserActivity a = Browser.launch(null);
        // Item 99 shows the menu pane, and the menu key hides it and shows it again. The looper
        // then runs so the pane's pages exist before they are searched.
        a.onItemSelected(MenuIcon.get(99));
        assertTrue(a.menuPane.isMenuVisible());
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(a.menuPane.isMenuVisible());
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(a.menuPane.isMenuVisible());
        Browser.idle(0);

        // The first GridView in tree order is taken as the first page: it has six items, and item
        // 0 hides the pane and starts JKBookmarkAndHistoryActivity.
        List<GridView> pages = find(a.menuPane, GridView.class, new ArrayList<GridView>());
        assertFalse(pages.isEmpty());
        assertEquals(6, pages.get(0).getAdapter().getCount());
        pages.get(0).performItemClick(null, 0, 0);
        assertFalse(a.menuPane.isMenuVisible());
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(JKBookmarkAndHistoryActivity.class.getName(), started.getComponent().getClassName());

        // The third page, reached through its tab: its last item opens the settings.
        a.onItemSelected(MenuIcon.get(99));
        ((ViewGroup) a.findViewById(R.id.menu_tab_bar)).getChildAt(2).performClick();
        // After the third tab is clicked, the settings page is found as a six-item GridView other
        // than the first page; the last such match in tree order is kept.
        Browser.idle(500);
        GridView settings = null;
        for (GridView page : find(a.menuPane, GridView.class, new ArrayList<GridView>())) {
            if (page.getAdapter().getCount() == 6 && page != pages.get(0)) settings = page;
        }
        assertNotNull(settings);
        // Position 5 is the last of the six items.
        settings.performItemClick(null, 5, 5);
        assertEquals(PreferencesActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guidePageListsTheGuideSitesAndOpensOneOnTap() {
        JKBrowserActivity a = Browser.launch(null);
        // The guide address is opened directly. After the looper runs, the web container must hold
        // exactly two category name views, the first showing News.
        a.openUrl("jkbr://guide/", false, false);
        Browser.idle(100);
        List<TextView> names = new ArrayList<TextView>();
        for (TextView t : find(a.findViewById(R.id.webcontainer), TextView.class, new ArrayList<TextView>())) {
            if (t.getId() == R.id.guide_grid_name) names.add(t);
        }
        assertEquals(2, names.size());
        assertEquals("News", names.get(0).getText().toString());

        // Open the first category, then tap its first site and long-press it.
        ((View) names.get(0).getParent()).performClick();
        Browser.idle(100);
        com.norteren.browser.widget.GuideCategoryView sites = find(a.findViewById(R.id.webcontainer),
                com.norteren.browser.widget.GuideCategoryView.class, new ArrayList<com.norteren.browser.widget.GuideCategoryView>()).get(0);
        assertEquals(View.VISIBLE, sites.getVisibility());
        // The touch lands at one eighth of the width and half the height. A down followed by an up
        // 10 ms later must load the first site of the category.
        float x = sites.getWidth() / 8f, y = sites.getHeight() / 2f;
        sites.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        sites.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("http://www.bbc.co.uk/news", shadowOf(Browser.webView(a)).getLastLoadedUrl());

        a.openUrl("jkbr://guide/", false, false);
        Browser.idle(100);
        // Here a down is sent with no up, and a second of looper time passes. The resulting popup
        // has five items, and item 1 must add a second tab.
        sites.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        Browser.idle(1000);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) menu.getContentView().findViewById(R.id.context_menu_list);
        assertEquals(5, items.getAdapter().getCount());
        items.performItemClick(null, 1, 1);
        assertEquals(2, a.tabManager.getTabs().size());
    }

    @Test
    public void navBarMenuSharesBookmarksAddsQuickStartAndTitleOpensSearch() {
        JKBrowserActivity a = Browser.launch(null);
        Browser.open(a, "http://page.example/", "Page");
        // Clicking the title group shows a popup whose whole content view is the four-item list.
        a.findViewById(R.id.navtitle_group).performClick();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView list = (ListView) menu.getContentView();
        assertEquals(4, list.getAdapter().getCount());

        // Item 0 starts an intent that wraps an ACTION_SEND in EXTRA_INTENT, carrying the page url
        // as text and its title as subject.
        list.performItemClick(null, 0, 0);
        Intent share = shadowOf(a).getNextStartedActivity();
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("http://page.example/", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Page", sent.getStringExtra(Intent.EXTRA_SUBJECT));

        // Item 1 starts the bookmark editor, and item 2 starts an intent carrying the page url
        // under EXTRA_CREATE_QUICKACCESS_URL.
        list.performItemClick(null, 1, 1);
        assertEquals("com.norteren.browser.JKEditBookmarkActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 2, 2);
        Intent quick = shadowOf(a).getNextStartedActivity();
        assertEquals("http://page.example/", quick.getStringExtra("EXTRA_CREATE_QUICKACCESS_URL"));

        // The title text itself, not its group, starts JKSearchActivity with the current url as
        // the query extra.
        a.findViewById(R.id.navtitle_text).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(JKSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("http://page.example/", search.getStringExtra("query"));
    }
}
