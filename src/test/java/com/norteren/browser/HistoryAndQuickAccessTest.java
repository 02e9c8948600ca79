/*
 * Robolectric tests that launch the browser and drive its history screen, the quick access grid on
 * the home page, the most-visited ranking and the history content provider. The helper visit
 * writes a history row through the DAO, then rewrites that row's date through the provider, so a
 * test can place visits on chosen days. todayStart gives the UTC day boundary that the grouping
 * assertions are measured from. Each test launches the browser before it seeds any data. It then
 * works through menu items, clicks and long-press menu choices, and reads results back from DAOs,
 * adapters and Robolectric shadows.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.norteren.browser.bookmark.IconInfo;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.database.HistoryDao;
import com.norteren.browser.database.HistoryDao2;
import com.norteren.browser.database.JKContentProvider;
import com.norteren.browser.database.QuickAccessDao;
import com.norteren.browser.widget.QuickAccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The history, quick access, most visited and content provider jobs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndQuickAccessTest {
    /**
     * Milliseconds in one day (24 * 60 * 60 * 1000), used to step across day boundaries.
     */
    private static final long DAY = 86400000L;

    /**
     * Saves a visit first so that a row for the URL exists, then overwrites its date column.
     * Reversing the order would leave the update nothing to match.
     */
    private static void visit(String url, String title, long date) {
        new HistoryDao().saveVisit(url, title, false);
        ContentValues values = new ContentValues();
        values.put("date", date);
        // Matches by URL, so every stored row with that URL gets the new date, not only the one
        // just saved.
        RuntimeEnvironment.getApplication().getContentResolver()
                .update(JKContentProvider.HISTORY_URI, values, "url=?", new String[] { url });
    }

    /**
     * Selects menu entry 3, expects the bookmark and history screen to start, switches it to the
     * history tab and returns that tab's fragment.
     */
    private static BookmarkHistoryFragment openHistory(JKBrowserActivity browser) {
        browser.onMenuItemSelected(MenuIcon.get(3));
        JKBookmarkAndHistoryActivity screen = Bookmarks.next(browser, JKBookmarkAndHistoryActivity.class);
        Bookmarks.click(screen, R.id.history_tab);
        // Page 1 of the pager is the history page. Checking it here catches a tab click that did
        // not switch.
        assertEquals(1, screen.viewPager.getCurrentItem());
        return screen.getHistoryFragment();
    }

    /**
     * Start of the current day in UTC, because the modulo works on epoch milliseconds with no time
     * zone.
     */
    private static long todayStart() {
        long now = System.currentTimeMillis();
        // Worked example: now = 302400000 (3.5 days) gives now % DAY = 43200000, so the start is
        // 259200000.
        return now - now % DAY;
    }

    @Test
    public void historyGroupsByDayOpensStarsDeletesAndClears() {
        JKBrowserActivity browser = Browser.launch(null);
        // Three visits in three separate days: now, noon UTC of the previous day, and three days
        // back.
        visit("https://today.example/", "Today", System.currentTimeMillis());
        visit("https://yesterday.example/", "Yesterday", todayStart() - DAY / 2);
        visit("https://old.example/", "Old", todayStart() - 3 * DAY);
        BookmarkHistoryFragment history = openHistory(browser);
        HistoryExpandableAdapter adapter = history.adapter;
        // One group per day and one child in each, as the adapter is expected to build them.
        assertEquals(3, adapter.getGroupCount());
        for (int group = 0; group < 3; group++)
            assertEquals(1, adapter.getChildrenCount(group));
        // The newest group must start expanded, or flat position 1 below would not be its first
        // child.
        assertTrue(history.listView.isGroupExpanded(0));

        // Flat position 0 is the header of group 0, so position 1 is its only child, the visit
        // from today.
        history.listView.performItemClick(null, 1, 0);
        Intent open = shadowOf(history.getActivity()).getNextStartedActivity();
        assertEquals("https://today.example/", open.getDataString());
        // The browser screen (singleTask) gets the tap's intent; it asks for a new tab.
        browser.onNewIntent(open);
        // The browser started with one tab, so the opened history entry makes two.
        assertEquals(2, browser.tabManager.getTabs().size());
        assertEquals("https://today.example/", shadowOf(Browser.webView(browser)).getLastLoadedUrl());

        // Builds the row of today's entry so its star button can be pressed directly.
        View row = adapter.getChildView(0, 0, true, null, history.listView);
        row.findViewById(R.id.toggle_btn).performClick();
        assertTrue(new BookmarkStore().existsUrl("https://today.example/"));

        com.norteren.browser.page.BrowserTab current = browser.tabManager.getCurrentTab();
        int tabs = browser.tabManager.getTabs().size();
        // Long-pressing the same row opens its menu. Choice 1 is expected to open the page in a
        // new tab without switching to it.
        history.listView.getOnItemLongClickListener().onItemLongClick(history.listView, row, 1, 0);
        Bookmarks.choose(1);
        assertEquals(tabs + 1, browser.tabManager.getTabs().size());
        assertEquals(current, browser.tabManager.getCurrentTab());
        // The new tab is appended after the existing ones, so its index equals the old count.
        com.norteren.browser.page.BrowserTab background = (com.norteren.browser.page.BrowserTab) browser.tabManager.getTabs().get(tabs);
        assertEquals("https://today.example/", shadowOf(background.getWebView()).getLastLoadedUrl());
        history.listView.getOnItemLongClickListener().onItemLongClick(history.listView, row, 1, 0);
        // Choice 2 is expected to add the entry to quick access.
        Bookmarks.choose(2);
        assertTrue(stored("https://today.example/"));

        history.listView.getOnItemLongClickListener().onItemLongClick(history.listView, row, 1, 0);
        // Choice 0 is expected to delete the entry. Today's group keeps its header with no
        // children, and two visits remain overall.
        Bookmarks.choose(0);
        assertEquals(0, adapter.getChildrenCount(0));
        assertEquals(2, new HistoryDao().getHistory(0).size());

        Bookmarks.click(history.getActivity(), R.id.btn_clear);
        // Clearing asks for confirmation first, so the OK button of the latest dialog must be
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        // Lets the clearing work that was posted to the looper finish before counting.
        Browser.idle(100);
        assertEquals(0, new HistoryDao().getHistory(0).size());
    }

    @Test
    public void historyDayGroupsFollowUtcDays() {
        Browser.launch(null);
        // Visits straddling midnight UTC: a at the very start of today, b one millisecond earlier,
        // c one millisecond before yesterday began.
        visit("https://a.example/", "A", todayStart());
        visit("https://b.example/", "B", todayStart() - 1);
        visit("https://c.example/", "C", todayStart() - DAY - 1);
        HistoryDao dao = new HistoryDao();
        // The test expects index 1 to hold only today, 2 only yesterday and 3 the older days, with
        // one entry each.
        assertEquals(1, dao.getHistory(1).size());
        assertEquals("https://b.example/", ((com.norteren.browser.bookmark.RecentPage) dao.getHistory(2).get(0)).getUrl());
        assertEquals(1, dao.getHistory(3).size());
    }

    /**
     * Finds the quick access fragment among the activity's support fragments, failing the test if
     * the home page has none.
     */
    private static QuickAccessFragment quickAccess(JKBrowserActivity browser) {
        for (android.support.v4.app.Fragment f : browser.getSupportFragmentManager().getFragments())
            if (f instanceof QuickAccessFragment)
                return (QuickAccessFragment) f;
        throw new AssertionError("no quick access on the home page");
    }

    /**
     * True when any stored quick access item has exactly this URL.
     */
    private static boolean stored(String url) {
        for (Object o : new QuickAccessDao().getAllItems())
            if (url.equals(((IconInfo) o).iconUrl))
                return true;
        return false;
    }

    @Test
    public void quickAccessGridAddsByThePlusTileAndDeletesByLongPress() {
        JKBrowserActivity browser = Browser.launch(null);
        QuickAccessFragment home = quickAccess(browser);
        GridView grid = (GridView) home.getView().findViewById(2131230913);
        int before = grid.getAdapter().getCount();
        // The plus tile is expected as the last grid item.
        int plus = before - 1;
        grid.performItemClick(grid.getAdapter().getView(plus, null, grid), plus, plus);
        // Peeking leaves the started request in Robolectric's queue, and its intent is kept for
        // delivering the result back.
        Intent request = shadowOf(browser).peekNextStartedActivityForResult().intent;
        JKAddQuickStartActivity add = Bookmarks.next(browser, JKAddQuickStartActivity.class);
        ((EditText) add.findViewById(R.id.edit_address_title)).setText("Docs");
        ((EditText) add.findViewById(R.id.edit_address_url)).setText("https://docs.example/");
        Bookmarks.click(add, R.id.ok_btn);
        // Robolectric does not pass results between activities, so the add screen's result is
        // handed to the browser by hand.
        shadowOf(browser).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Browser.idle(100);
        // The new tile takes its place before the plus tile, raising the count by one.
        assertEquals(before + 1, grid.getAdapter().getCount());
        assertTrue(stored("https://docs.example/"));

        // With the plus tile last, the new tile sits at count - 2.
        int docs = grid.getAdapter().getCount() - 2;
        // Menu choice 2 is expected to open the same add screen as an editor, filled with the
        // tile's URL.
        longPress(grid, docs, 2);
        Intent edit = shadowOf(browser).peekNextStartedActivityForResult().intent;
        JKAddQuickStartActivity editor = Bookmarks.next(browser, JKAddQuickStartActivity.class);
        assertEquals("https://docs.example/", ((EditText) editor.findViewById(R.id.edit_address_url)).getText().toString());
        ((EditText) editor.findViewById(R.id.edit_address_title)).setText("Manual");
        Bookmarks.click(editor, R.id.ok_btn);
        shadowOf(browser).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Manual", ((IconInfo) grid.getAdapter().getItem(docs)).iconName);
        // The new title must reach both the adapter and the stored row, looked up by the tile's
        // id.
        assertEquals("Manual", new QuickAccessDao().getItem(((IconInfo) grid.getAdapter().getItem(docs)).getIconId()).iconName);

        // Choice 3 shares the URL through a chooser that wraps the sharing intent.
        longPress(grid, docs, 3);
        Intent share = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://docs.example/", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        int tabs = browser.tabManager.getTabs().size();
        // Choice 1 opens the tile in a new tab appended at index tabs. Choice 0 loads it in the
        // current tab.
        longPress(grid, docs, 1);
        assertEquals(tabs + 1, browser.tabManager.getTabs().size());
        assertEquals("https://docs.example/", shadowOf(((com.norteren.browser.page.BrowserTab) browser.tabManager.getTabs().get(tabs)).getWebView()).getLastLoadedUrl());
        longPress(grid, docs, 0);
        assertEquals("https://docs.example/", shadowOf(Browser.webView(browser)).getLastLoadedUrl());

        // Choice 5 is expected to delete the tile, restoring the original count and removing the
        // row.
        longPress(grid, docs, 5);
        assertEquals(before, grid.getAdapter().getCount());
        assertFalse(stored("https://docs.example/"));

        // Tapping an ordinary tile must not start the add screen. The assertion message shows
        // whatever intent was started.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = shadowOf(browser).getNextStartedActivity();
        assertTrue(String.valueOf(open), open == null || !JKAddQuickStartActivity.class.getName().equals(open.getComponent().getClassName()));
    }

    /**
     * Opens the long-press menu at a grid position and picks a menu item by index.
     */
    private static void longPress(GridView grid, int position, int item) {
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
        Bookmarks.choose(item);
    }

    @Test
    public void thePlusTileFillsInAHotSiteABookmarkOrAHistoryEntry() {
        JKBrowserActivity browser = Browser.launch(null);
        // A bookmark at the root folder and a history visit give the add screen's second and third
        // pages something to list.
        com.norteren.browser.sync.SyncFile mark = new com.norteren.browser.sync.SyncFile();
        mark.setName("Mark");
        mark.setTitle("Mark");
        mark.setUrl("https://mark.example/");
        mark.setParent("/");
        new BookmarkStore().addBookmark(mark, null);
        visit("https://seen.example/", "Seen", System.currentTimeMillis());
        GridView grid = (GridView) quickAccess(browser).getView().findViewById(2131230913);
        int plus = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(plus, null, grid), plus, plus);
        JKAddQuickStartActivity add = Bookmarks.next(browser, JKAddQuickStartActivity.class);
        // Expected URL per page: a hot-site row, the bookmark, then the history visit.
        String[] expected = { "https://www.openstreetmap.org/", "https://mark.example/", "https://seen.example/" };
        for (int page = 0; page < 3; page++) {
            ((View) add.tabLayouts.get(page)).performClick();
            // Gives the pager time to settle on the tapped tab before reading the page.
            Browser.idle(400);
            assertEquals(page, add.viewPager.getCurrentItem());
            android.widget.ListView list = (android.widget.ListView) add.pages.get(page);
            // Row 1 on the hot-site page, row 0 on the others.
            int row = page == 0 ? 1 : 0;
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            assertEquals(expected[page], ((EditText) add.findViewById(R.id.edit_address_url)).getText().toString());
        }
        // The last pick, from history, sets the title as well as the URL.
        assertEquals("Seen", ((EditText) add.findViewById(R.id.edit_address_title)).getText().toString());
    }

    @Test
    public void mostVisitedStripShowsTheRankedSitesAfterTheBroadcast() {
        JKBrowserActivity browser = Browser.launch(null);
        QuickAccessFragment home = quickAccess(browser);
        HistoryDao2 ranking = new HistoryDao2();
        // The first recordVisit of a URL is expected to return true. The second only raises its
        // count.
        assertTrue(ranking.recordVisit("https://often.example/", "Often"));
        ranking.recordVisit("https://often.example/", "Often");
        // The strip is expected to refresh only after this broadcast is received.
        browser.sendBroadcast(new Intent("com.norteren.browser.MostVistedChanged"));
        Browser.idle(100);
        LinearLayout strip = (LinearLayout) home.getView().findViewById(2131230912);
        boolean shown = false;
        for (int i = 0; i < strip.getChildCount(); i++)
            shown |= "https://often.example/".equals(String.valueOf(strip.getChildAt(i).getContentDescription()));
        assertTrue(shown);
    }

    @Test
    public void aFullMostVisitedListReplacesItsLowestSite() {
        Browser.launch(null);
        HistoryDao2 ranking = new HistoryDao2();
        // Site si gets i + 1 visits: s0 one, s1 two, s2 three, s3 four.
        for (int i = 0; i < 4; i++)
            for (int n = 0; n <= i; n++)
                ranking.recordVisit("https://s" + i + ".example/", "S" + i);
        // Three visits for the new site beat s0's single visit.
        for (int n = 0; n < 3; n++)
            ranking.recordVisit("https://new.example/", "New");
        java.util.ArrayList<String> urls = new java.util.ArrayList<>();
        for (Object e : ranking.getMostVisitedSites())
            urls.add(((com.norteren.browser.api.SortableEntry) e).getKey());
        // The list is expected to hold four sites, so the newcomer must displace s0, the lowest.
        assertEquals(4, urls.size());
        assertFalse(urls.contains("https://s0.example/"));
        assertTrue(urls.contains("https://new.example/"));
    }

    @Test
    public void contentProviderReadsAndWritesHistory() {
        Browser.launch(null);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("title", "Page");
        values.put("url", "https://page.example/");
        values.put("date", System.currentTimeMillis());
        Uri row = resolver.insert(JKContentProvider.HISTORY_URI, values);
        // The returned row URI is expected under the history path of the provider's authority.
        assertTrue(row.toString().startsWith("content://JKBrowser/history/"));
        values.put("title", "Renamed");
        // Exactly one row is expected to match the URL and be renamed.
        assertEquals(1, resolver.update(JKContentProvider.HISTORY_URI, values, "url=?", new String[] { "https://page.example/" }));
        Cursor cursor = resolver.query(JKContentProvider.HISTORY_URI, new String[] { "title" }, "url=?",
                new String[] { "https://page.example/" }, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Renamed", cursor.getString(0));
        cursor.close();
        assertEquals(1, resolver.delete(JKContentProvider.HISTORY_URI, "url=?", new String[] { "https://page.example/" }));
    }
}
