/*
 * Tests UrlUtils' string rules and PageHistory's index rules without starting the browser; the
 * plain Application in @Config keeps the app's own Application class from being created.
 * PageHistory is driven directly with addEntry and move. Its back step count is checked against a
 * Robolectric WebView whose history holds only the http pages.
 */
package com.norteren.browser.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norteren.browser.util.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules browsing rests on: url tests, the tab history across internal pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageRulesTest {

    @Test
    public void urlsCompareWithoutSchemeCaseAndTrailingSlash() {
        // Case, trailing slash and an http scheme all drop out in normalization, while https stays
        // distinct from a bare host.
        assertEquals(UrlUtils.normalizeUrl("HTTP://A.example/"), UrlUtils.normalizeUrl("a.example"));
        assertFalse(UrlUtils.normalizeUrl("https://a.example/").equals(UrlUtils.normalizeUrl("a.example")));
        assertTrue(UrlUtils.isUrl("www.example.com"));
        assertTrue(UrlUtils.isUrl("jkbr://guide/"));
        assertFalse(UrlUtils.isUrl("two words"));
        assertTrue(UrlUtils.isBlankUrl("jkbr://startpage/"));
        assertFalse(UrlUtils.isBlankUrl("http://a.example/"));
    }

    @Test
    public void historyDropsForwardEntriesAndMovesOnlyForTheSameUrl() {
        PageHistory h = new PageHistory();
        h.addEntry("jkbr://startpage/", "jkbr://startpage/", "Home", null);
        h.addEntry("http://a.example/", "http://a.example/", "A", null);
        h.addEntry("http://b.example/", "http://b.example/", "B", null);
        // Back from B to A at index 1; adding C next drops B, giving Home 0, A 1, C 2.
        h.move(-1);
        h.addEntry("http://c.example/", "http://c.example/", "C", null);
        assertEquals(2, h.getIndex());
        assertFalse(h.canMove(1));
        assertEquals("http://c.example/", h.getEntry(2).getEntryUrl());
        // The same URL in other case without the trailing slash adds no entry, so the index stays
        // 2 with exactly two steps back.
        h.addEntry("HTTP://C.example", "x", "C again", null);
        assertEquals(2, h.getIndex());
        assertTrue(h.canMove(-2));
        assertFalse(h.canMove(-3));
    }

    @Test
    public void webViewStepsSkipInternalPages() {
        android.webkit.WebView webView = new android.webkit.WebView(org.robolectric.RuntimeEnvironment.getApplication());
        org.robolectric.Shadows.shadowOf(webView).pushEntryToHistory("http://a.example/");
        org.robolectric.Shadows.shadowOf(webView).pushEntryToHistory("http://b.example/");
        PageHistory h = new PageHistory();
        h.addEntry("jkbr://startpage/", "jkbr://startpage/", "Home", null);
        h.addEntry("http://a.example/", "http://a.example/", "A", null);
        h.addEntry("jkbr://guide/", "jkbr://guide/", "Guide", null);
        h.addEntry("http://b.example/", "http://b.example/", "B", null);
        // Back two entries, over the guide page, is one step in the WebView's own list.
        assertEquals(-1, h.countBackSteps(-2, webView.copyBackForwardList()));
        assertEquals(0, h.countBackSteps(0, webView.copyBackForwardList()));
    }
}
