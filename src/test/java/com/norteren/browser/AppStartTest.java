/*
 * Checks what the application does on its own at start and what the main browser screen shows for
 * different launch intents, inside Robolectric. The application is built from the manifest before
 * each test, so its start-up work is already done when a test begins. Tests that need the screen
 * build it through start, which keeps the controller in a field so that closeScreen can take it
 * down afterwards. The screen tests then drive its web clients, menu or broadcasts and read the
 * result from the tab manager or the views.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.download.JKDownloadService;
import com.norteren.browser.widget.MenuPane;
import com.norteren.browser.widget.Toolbar;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app start (JKBrowserApplication.onCreate) and the main screen, from the manifest's app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private Application app;
    /**
     * Set only by start, so it stays null in the tests that look at the application alone, and
     * closeScreen then has nothing to destroy.
     */
    private ActivityController<JKBrowserActivity> screen;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void appStartWritesDefaultsMakesFoldersAndBindsDownloadService() {
        assertTrue(app instanceof JKBrowserApplication);
        // Any one stored default shows that the default preferences were written; the JavaScript
        // key serves as that sample.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
                .contains(app.getString(R.string.enableJavaScriptKey)));
        File root = new File(Environment.getExternalStorageDirectory(), "jkbrowser");
        assertTrue(new File(root, "log").isDirectory());
        assertTrue(new File(root, "tmp").isDirectory());
        // The download service must be both started and bound: the started intent names its class,
        // and exactly one service connection is expected.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(JKDownloadService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void cardMountedMakesTheFoldersAgain() {
        File log = new File(Environment.getExternalStorageDirectory(), "jkbrowser/log");
        // A folder can be deleted only when empty, so the .nomedia file inside it goes first;
        // otherwise log.delete would fail and the folder would never be missing.
        new File(log, ".nomedia").delete();
        log.delete();
        // The mount broadcast carries the storage root as its data, and the log folder is expected
        // back after Browser.idle(0).
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(Environment.getExternalStorageDirectory())));
        Browser.idle(0);
        assertTrue(log.isDirectory());
    }

    @Test
    public void launcherShowsMainScreenWithHomePage() {
        JKBrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        assertTrue(activity.findViewById(R.id.toolbar) instanceof Toolbar);
        assertTrue(activity.findViewById(R.id.menupane) instanceof MenuPane);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webcontainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay_content_frame).getVisibility());
        assertEquals(1, activity.tabManager.getTabs().size());
        assertEquals("jkbr://startpage/", activity.tabManager.getCurrentUrl());
        // The tab counter is an image whose current drawable must come from the one-window
        // resource, matching the single tab.
        android.widget.ImageView tabCount = (android.widget.ImageView) activity.findViewById(R.id.menu_multi_win);
        assertEquals(R.drawable.jk_menu_multiwin_1,
                shadowOf((android.graphics.drawable.BitmapDrawable) tabCount.getDrawable().getCurrent()).getCreatedFromResId());
    }

    @Test
    public void viewIntentLoadsItsUrlInFirstTab() {
        JKBrowserActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/page")));
        assertEquals(1, activity.tabManager.getTabs().size());
        assertEquals("http://example.com/page", shadowOf(Browser.webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void toolbarBackItemShowsStopWhileLoading() {
        JKBrowserActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/a")));
        WebView webView = Browser.webView(activity);
        // Page start and page finish are fed straight to the web view's clients; toolbar item 11
        // must read level 15 while loading and 102 once progress is 100 and the page has finished.
        Browser.client(webView).onPageStarted(webView, "http://example.com/a", null);
        assertEquals(15, MenuIcon.get(11).getLevel());
        Browser.chrome(webView).onProgressChanged(webView, 100);
        Browser.client(webView).onPageFinished(webView, "http://example.com/a");
        Browser.idle(0);
        assertEquals(102, MenuIcon.get(11).getLevel());
    }

    @Test
    public void openUrlBroadcastOpensBackgroundTab() {
        JKBrowserActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // The user visits the bookmarks screen and comes back.
        activity.onMenuItemSelected(MenuIcon.get(2));
        assertEquals(JKBookmarkAndHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen goes through the full pause, stop, restart, resume cycle, so the broadcast
        // below reaches a screen that has come back to the front.
        screen.pause().stop().restart().resume();
        app.sendBroadcast(new Intent("com.norteren.browser.OPEN_URL_BACKGROUND")
                .putExtra("open_url", "http://example.com/later"));
        Browser.idle(0);
        // The URL opens in a second tab while the current tab stays on the start page, so the new
        // tab is in the background.
        assertEquals(2, activity.tabManager.getTabs().size());
        assertEquals("jkbr://startpage/", activity.tabManager.getCurrentUrl());
    }

    /** The app keeps its start page for the next screen until the screen is destroyed. */
    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private JKBrowserActivity start(Intent intent) {
        // setup runs create, start, resume and visible in one call; the controller is kept for
        // closeScreen.
        screen = Robolectric.buildActivity(JKBrowserActivity.class, intent).setup();
        Browser.idle(300);
        return screen.get();
    }
}
