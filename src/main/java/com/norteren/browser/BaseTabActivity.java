package com.norteren.browser;

import android.app.TabActivity;
import android.widget.TabHost;

/**
 * Base of the screens whose tabs each host an activity (skins, extensions). The skin change
 * reaches the current tab's activity through getCurrentActivity, then the tab host itself.
 */
public abstract class BaseTabActivity extends TabActivity {

	/** The tab host of the content view, which TabActivity has set up. */
	protected final TabHost obtainTabHost() {
		return (TabHost) findViewById(android.R.id.tabhost);
	}

	/** Sets the tab host's background from the current skin. */
	public void setTabHostBackground() {
	}

	public final void refreshSkin() {
		setTabHostBackground();
	}
}
