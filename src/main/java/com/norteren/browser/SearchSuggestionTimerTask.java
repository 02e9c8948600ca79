package com.norteren.browser;

import com.norteren.browser.core.SearchSuggestionTask;

import java.util.ArrayList;
import java.util.TimerTask;

final class SearchSuggestionTimerTask extends TimerTask {

    final SearchTextWatcher outer;

    final String query;

    SearchSuggestionTimerTask(SearchTextWatcher outer, String input) {
        this.outer = outer;
        query = input;
    }

    /**
     * Runs on the Timer's own thread, so the fetch is handed to the UI thread, where browserCore is
     * read and cancelled. The task gets a new empty list instead of the activity's suggestionList.
     */
    @Override
    public final void run() {
        outer.activity.runOnUiThread(new Runnable() {
            public void run() {
                outer.activity.browserCore = new SearchSuggestionTask(outer.activity, new ArrayList<Object>(),
                        outer.activity.suggestionAdapter, outer.activity.queryEditText);
                outer.activity.browserCore.execute(query);
            }
        });
    }

}
