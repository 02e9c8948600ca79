/*
 * Tests the search page opened by tapping the browser's title bar: typed text becomes suggestion
 * rows, an empty box shows hot words, and a submit, a row or a voice result becomes an ACTION_VIEW
 * intent carrying a search URL. openSearch builds the browser, lets its startup run, taps the
 * title and builds the page from the intent that tap started; when offline it first clears the
 * active network and swaps the AsyncTask executor for one that runs nothing. openSearchWithServer
 * starts a ServiceServer and publishes its address in the browser.server system property before
 * the page opens. rows flattens the suggestion list into position:title strings for the asserts.
 */
package com.norteren.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import com.norteren.browser.bookmark.SuggestionItem;
import com.norteren.browser.core.SearchSuggestionTask;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.download.DownloadItem;
import com.norteren.browser.widget.SearchSuggestionItemLayout;
import com.norteren.mobile.controller.ControllerManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import example.service.ServiceServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The search page, opened from the browser's title bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    private ServiceServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // The property is cleared first, so no later test sees the address of a stopped
            // server.
            System.clearProperty("browser.server");
            server.stop();
        }
    }

    private JKSearchActivity openSearchWithServer() throws Exception {
        server = new ServiceServer(0);
        server.start();
        // Set before the browser is built, so the page starts with the address already in place.
        System.setProperty("browser.server", server.address());
        return openSearch(true);
    }

    /** The browser starts; a tap on the nav bar's title opens the search page with the current URL. */
    private JKSearchActivity openSearch() {
        return openSearch(false);
    }

    /** Online: the app's server is the replacement in stubs/, and the tasks run. */
    private JKSearchActivity openSearch(boolean online) {
        JKBrowserActivity browser = Robolectric.buildActivity(JKBrowserActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Advances the main looper two seconds, so work the browser posted with a delay at startup
        // is done before the title is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        browser.findViewById(R.id.navtitle_text).performClick();
        if (!online) {
            // Offline: the server's suggestions and hot words are not asked for.
            shadowOf((ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            // The replacement executor ignores every runnable, so any AsyncTask the page executes
            // never runs.
            ShadowPausedAsyncTask.overrideExecutor(r -> { });
        }
        return Robolectric.buildActivity(JKSearchActivity.class, shadowOf(browser).getNextStartedActivity()).setup().get();
    }

    private static List<String> rows(JKSearchActivity search) {
        List<String> rows = new ArrayList<>();
        for (Object row : search.suggestionList) {
            SuggestionItem item = ((SearchSuggestionItemLayout) row).getItem();
            // A row with no title shows its subtitle; for example, an item at position 5 titled
            // w.com gives 5:w.com.
            rows.add(item.getPosition() + ":" + String.valueOf(item.getTitle() == null ? item.getSubtitle() : item.getTitle()));
        }
        return rows;
    }

    private static String opened(Activity page) {
        // Takes and removes the next started intent, so each call reads only what was started
        // since the last one.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void typingListsLocalSuggestions() {
        JKSearchActivity search = openSearch();
        search.queryEditText.setText("w");
        List<String> rows = rows(search);
        // The row list is the failure message, so a failed assert shows what was actually listed.
        assertTrue(rows.toString(), rows.contains("5:www.") && rows.contains("5:w.com") && rows.contains("5:w.net") && rows.contains("5:w.cn"));
        assertTrue(rows.size() <= 15);
        // The adapter must count the same rows, so the list view shows exactly the suggestion
        // list.
        assertEquals(rows.size(), ((ListView) search.findViewById(R.id.zebra_listview)).getAdapter().getCount());
    }

    @Test
    public void cjkInputMatchesSavedWordsAndLatinInputGetsAddressGuesses() {
        BrowserDatabase.getInstance().addSearchWord("天气预报");
        JKSearchActivity search = openSearch();
        search.queryEditText.setText("天气");
        // A saved word that starts with the typed CJK text is the only row, at position 3.
        assertEquals("[3:天气预报]", rows(search).toString());
        search.queryEditText.setText("雨");
        // With no saved match, the typed text itself is the only row, still at position 3.
        assertEquals("[3:雨]", rows(search).toString());
        search.queryEditText.setText("tian.com");
        // Latin text ending in .com gets a single address guess at position 5, with .cn added.
        assertEquals("[5:tian.com.cn]", rows(search).toString());
    }

    @Test
    public void hotWordsShowFromTheCacheWithinAMinute() {
        ControllerManager.getSettingManager().getPreferences().setHotwordContent(
                "{\"success\":{\"recordList\":[{\"name\":\"weather\"},{\"name\":\"news\"}]}}");
        // An update time of now keeps the cache fresh, so the empty box lists the names from the
        // cached JSON in recordList order.
        ControllerManager.getSettingManager().getPreferences().setHotwordUpdateTime(System.currentTimeMillis());
        JKSearchActivity search = openSearch();
        search.queryEditText.setText("");
        assertEquals("[4:weather, 4:news]", rows(search).toString());
        assertNull(search.browserCore);
        // An hour later the box fetches them again.
        JKSearchActivity.setServerTime(System.currentTimeMillis() - 3600 * 1000);
        search.queryEditText.setText("x");
        // browserCore is reset after a non-empty change, so only the following change back to
        // empty text can set it again.
        search.browserCore = null;
        search.queryEditText.setText("");
        assertNotNull(search.browserCore);
    }

    @Test
    public void remoteSuggestionsAreAddedWhileTheBoxStillHoldsTheWordAsked() throws Exception {
        BrowserDatabase.getInstance().addSearchWord("weather forecast");
        JKSearchActivity search = openSearchWithServer();
        search.queryEditText.setText("we");
        // Idling lets the suggestion task's result reach the list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = rows(search);
        // A saved word the server suggests too is listed once.
        assertEquals(rows.toString(), "[3:weather forecast, 4:weather, 4:web browser]", rows.subList(rows.size() - 3, rows.size()).toString());
        // The answer for a word the box no longer holds is dropped.
        new SearchSuggestionTask(search, search.suggestionList, search.suggestionAdapter, search.queryEditText).execute("ne");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rows, rows(search));
        ListView list = search.findViewById(R.id.zebra_listview);
        // The last row is web browser, and clicking it puts that text into the box.
        list.performItemClick(list.getAdapter().getView(rows.size() - 1, null, list), rows.size() - 1, 0);
        assertEquals("web browser", search.queryEditText.getText().toString());
    }

    @Test
    public void anEmptyBoxShowsTheServersHotWordsAndCachesThem() throws Exception {
        JKSearchActivity search = openSearchWithServer();
        search.queryEditText.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first three rows are compared, so further rows may follow them.
        assertEquals("[4:weather, 4:news, 4:天气预报]", rows(search).subList(0, 3).toString());
        assertTrue(ControllerManager.getSettingManager().getPreferences().getHotwordContent().contains("\"weather forecast\""));
    }

    @Test
    public void pickingAGuessFillsTheAddress() {
        JKSearchActivity search = openSearch();
        search.queryEditText.setText("w");
        ListView list = search.findViewById(R.id.zebra_listview);
        int row = rows(search).indexOf("5:w.com");
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals("w.com", search.queryEditText.getText().toString());
        assertEquals(JKSearchActivity.CONTEXT_METHOD_VOICE, search.currentMode);
        // A picked address guess only fills the box and switches the mode; the page stays open
        // instead of searching.
        assertFalse(search.isFinishing());
    }

    @Test
    public void submitSearchesSavesTheWordAndCloses() {
        JKSearchActivity search = openSearch();
        search.queryEditText.setText("");
        search.queryEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        // An empty box is refused with a toast before any URL is built.
        assertEquals(search.getString(R.string.input_empty_message), ShadowToast.getTextOfLatestToast());
        search.queryEditText.setText("hello world");
        search.queryEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The space in hello world becomes +, giving word=hello+world.
        assertEquals("http://www.browser.example/search?word=hello+world", opened(search));
        assertTrue(search.isFinishing());
        List<String> words = new ArrayList<>();
        for (Object word : BrowserDatabase.getInstance().getSearchHistory()) words.add(((com.norteren.browser.bookmark.IdNamePair) word).getName());
        assertTrue(words.contains("hello world"));
    }

    @Test
    public void aChosenEngineIsSavedAndSearchesInItsEncoding() {
        JKSearchActivity search = openSearch();
        search.findViewById(R.id.training).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the training view selects engine group 1, so the engine picked next is stored
        // for that group.
        assertEquals(1, search.engineGroupIndex);
        search.findViewById(R.id.searchlayout).performClick();
        ListView engines = (ListView) search.windowListPopup.getContentView();
        engines.performItemClick(null, 1, 1);
        assertEquals(1, ControllerManager.getSettingManager().getPreferences().getSearchEngineType(1));
        search.queryEditText.setText("中文");
        search.queryEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The query is percent-encoded in the chosen engine's own encoding.
        assertEquals("http://news.baidu.com/ns?word=%D6%D0%CE%C4", opened(search));
    }

    @Test
    public void theActionBarListsTheEnginesAndItsGoButtonSearches() {
        JKSearchActivity search = openSearch();
        ViewGroup actionBar = search.findViewById(R.id.actionbarlayout);
        // Child indexes 0 and 3 tie this test to the order of the action bar's children.
        actionBar.getChildAt(0).performClick(); // the engine icon
        ListView engines = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        engines.performItemClick(null, 2, 2);
        assertEquals(2, ControllerManager.getSettingManager().getPreferences().getSearchEngineType(0));
        search.queryEditText.setText("a b");
        actionBar.getChildAt(3).performClick(); // go
        // The engine picked from the action bar is stored for group 0, and a b becomes q=a+b on
        // its URL.
        assertEquals("http://www.google.com/search?q=a+b", opened(search));
    }

    @Test
    public void voiceResultsAreListedAndThePickedOneSearched() {
        JKSearchActivity search = openSearch();
        search.findViewById(R.id.voicesearch).performClick();
        Intent recognize = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("salt & pepper #1");
        shadowOf(search).receiveResult(recognize, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The dialog lists what was heard.
        list.performItemClick(null, 0, 0);
        // & becomes %26, # becomes %23 and each space becomes +, giving salt+%26+pepper+%231.
        assertEquals("http://www.browser.example/search?word=salt+%26+pepper+%231", opened(search));
    }

    @Test
    public void withoutARecognizerOkDownloadsVoiceSearch() {
        JKSearchActivity search = openSearch();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves, so the speech intent fails and the page shows its dialog
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        search.findViewById(R.id.voicesearch).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(search.getString(R.string.search_MSG_speechNotSupport), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the OK handler record the download before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) relies on this being the only download stored.
        DownloadItem download = (DownloadItem) BrowserDatabase.getAllDownloads().get(0);
        assertEquals("https://www.browser.example/br/update/GoogleVoiceSearch.apk", download.getUrl());
    }
}
