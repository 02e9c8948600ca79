/*
 * Maps a URL prefix to a page, building at most one AppBoxPage and one StartPage on first request
 * and handing out the same instance until reset clears them.
 */
package com.norteren.browser.page;

import android.content.Context;

import com.norteren.browser.Logger;

final class DefaultPageFactory extends PageFactory {

	private StartPage startPage;

	private AppBoxPage appBoxPage;
	
	private DefaultPageFactory(){}

	/**
	 * The byte argument is not read; this only reaches the private constructor.
	 */
	DefaultPageFactory(byte unused) {
		this();
	}

	@Override
	public final WebPage createPage(Context context) {
		return createPageForUrl(context, START_PAGE);
    }

	@Override
	final void reset() {
		appBoxPage = null;
		startPage = null;
    }
	
	@Override
    public final WebPage createPageForUrl(Context context, String url) {
		WebPage webPage = null;
		// START_PAGE is tested before GUIDE_PAGE; any other URL is logged and null is returned.
		if(url.startsWith(START_PAGE)) {
			if(appBoxPage == null) {
				appBoxPage = new AppBoxPage(context);
			}
			webPage = appBoxPage;
		} else if(url.startsWith(GUIDE_PAGE)) {
			if(startPage == null) {
				startPage = new StartPage(context);
			}
			webPage = startPage;
		} else {
			Logger.logError("cannot load such url in DefaultWebPageFactory");
		}
		return webPage;
    }

}
