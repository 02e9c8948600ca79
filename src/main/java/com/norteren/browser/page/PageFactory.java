/*
 * Abstract source of WebPage objects with one shared instance, a DefaultPageFactory, returned by
 * getInstance. The constants build the internal start and guide page addresses, and reset does
 * nothing unless a subclass overrides it.
 */
package com.norteren.browser.page;

import android.content.Context;

/**
 * WebPage factory
 */
abstract class PageFactory {

    private static DefaultPageFactory instance = new DefaultPageFactory((byte) 0);

    public static final String SCHEME = "jkbr://";
    public static final String START_PAGE = SCHEME + "startpage/";
    public static final String GUIDE_PAGE = SCHEME + "guide/";

    static PageFactory getInstance() {
        return instance;
    }

    public abstract WebPage createPage(Context context);

    public abstract WebPage createPageForUrl(Context context, final String url);

    void reset() {

    }
}
