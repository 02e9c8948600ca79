/*
 * Drives suggestions and the field icon as the query changes. Each edit cancels the running
 * SearchSuggestionTask; URL-like input then switches to the URL icon without fetching, while other
 * input starts a new fetch into suggestionList. An empty query reuses cached suggestions when they
 * are recent, and otherwise fetches them and arms a single shared refresh timer.
 */
package com.norteren.browser;

import android.text.Editable;
import android.text.TextWatcher;

import com.norteren.browser.core.SearchSuggestionTask;
import com.norteren.browser.util.UrlUtils;

import java.util.Timer;

final class SearchTextWatcher implements TextWatcher {

    final JKSearchActivity activity;

    SearchTextWatcher(JKSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Lower-casing happens before the URL check and the fetch, so both see the same text.
        String input = s.toString().toLowerCase();
        if (activity.browserCore != null && !activity.browserCore.isCancelled()) {
            activity.browserCore.cancel(true);
        }
        if (UrlUtils.isUrl(input)) {
            activity.showUrlIcon();
        } else {
            if (input == null || input.length() == 0) {
                // For example, with cached entries and 45,000 ms since serverTime the cache is
                // shown; at 61,000 ms, or with an empty cache, a fetch starts.
                long ctime = System.currentTimeMillis();
                // cached suggestions are reused for one minute
                if (JKSearchActivity.recentSearches.size() == 0
                        || ctime - JKSearchActivity.serverTime > 60 * 1000) {
                    activity.browserCore = new SearchSuggestionTask(activity,
                            activity.suggestionList, activity.suggestionAdapter,
                            activity.queryEditText);
                    activity.browserCore.execute(input);
                    // A refresh is scheduled only while refreshTimer is null; nothing here clears
                    // it, so later empty queries schedule no further refreshes.
                    if (JKSearchActivity.refreshTimer == null) {
                        JKSearchActivity.refreshTimer = new Timer();
                        JKSearchActivity.refreshTimer.schedule(
                                new SearchSuggestionTimerTask(this, input),
                                60 * 1000);
                    }
                } else {
                    activity.showCachedSuggestions();
                }
            } else {
                activity.browserCore = new SearchSuggestionTask(activity,
                        activity.suggestionList, activity.suggestionAdapter,
                        activity.queryEditText);
                activity.browserCore.execute(input);
            }
            activity.showSearchIcon();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Runs on the text before the edit, so the icon first reflects the old content;
        // afterTextChanged sets it again for the new text.
        String input = s.toString().toLowerCase();
        if (UrlUtils.isUrl(input)) {
            activity.showUrlIcon();
        } else {
            activity.showSearchIcon();
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSuggestions();
        // Any edit clears voiceEnabled; choosing an engine or a category sets it back to true.
        activity.voiceEnabled = false;
    }

}
