package com.norteren.browser.page;

/**
 * A tab's url, title and load progress. TabManager replays these to its listeners when a tab
 * becomes current.
 */
public final class TabState {

    /*package*/ String url;
    /*package*/ String title;
    /*package*/ int progress;
}
