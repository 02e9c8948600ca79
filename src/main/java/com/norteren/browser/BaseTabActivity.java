package com.norteren.browser;

import android.app.TabActivity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.norteren.browser.skin.SkinDelegate;

/**
 * Base of the screens whose tabs each host an activity (skins, extensions). The skin change
 * reaches the current tab's activity through getCurrentActivity, then the tab host itself.
 */
public abstract class BaseTabActivity extends TabActivity {
	private final SkinDelegate skinDelegate = new SkinDelegate(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skinDelegate.register();
	}

	@Override
	protected void onResume() {
		super.onResume();
		skinDelegate.refreshIfNeeded();
	}

	@Override
	protected void onDestroy() {
		skinDelegate.unregister();
		super.onDestroy();
	}

	/** The resources of the current skin; the skin hooks read their drawables from them. */
	public final Resources getSkinResources() {
		return skinDelegate.getSkinResources();
	}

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
