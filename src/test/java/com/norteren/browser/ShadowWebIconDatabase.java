package com.norteren.browser;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no WebView provider, so WebIconDatabase.getInstance() throws there. Since API 18
 * the favicon database keeps nothing, and this shadow hands out one that does nothing, as a phone's.
 * Registered for all tests in robolectric.properties.
 */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
    private static final WebIconDatabase INSTANCE = new WebIconDatabase() {
        public void open(String path) {
        }

        public void close() {
        }

        public void removeAllIcons() {
        }

        public void requestIconForPageUrl(String url, IconListener listener) {
        }

        public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {
        }

        public void retainIconForPageUrl(String url) {
        }

        public void releaseIconForPageUrl(String url) {
        }
    };

    @Implementation
    protected static WebIconDatabase getInstance() {
        return INSTANCE;
    }
}
