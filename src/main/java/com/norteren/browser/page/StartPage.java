/*
 * Shows the welcome guide layout, attaching its guide frame to the shared GuideNavManager. Its
 * title is always entry 0 of tab_titles, and setTitle notifies listeners with that fixed title
 * rather than the one passed in.
 */
package com.norteren.browser.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.norteren.browser.JKBrowserApplication;
import com.norteren.browser.R;
import com.norteren.browser.content.GuideNavManager;

final class StartPage extends WebPage {

	private View view = null;
	
	private String url;
	
	StartPage(Context context) {
		super(context);
		view = LayoutInflater.from(context).inflate(R.layout.welcome_guide, null);
		GuideNavManager.getInstance(context).attach(view.findViewById(R.id.guider_frame));
	}

	@Override
    public final View getView() {
	    return view;
    }

	@Override
    public final String getTitle() {
	    // Read from the application's resources, while setTitle reads the same entry through the
	    // page context.
	    return JKBrowserApplication.getInstance().getResources().getStringArray(R.array.tab_titles)[0];
    }
	
	@Override
	protected final void setTitle(String title) {
		super.setTitle(title);
		notifyListeners(context.getResources().getStringArray(R.array.tab_titles)[0]);
	}

	@Override
    public final String getUrl() {
	    return url;
    }

}
