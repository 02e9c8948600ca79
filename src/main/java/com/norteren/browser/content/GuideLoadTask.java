package com.norteren.browser.content;

import android.os.AsyncTask;

import com.norteren.browser.bookmark.NavGroup;
import com.norteren.browser.util.FileUtils;

import java.util.List;

/**
 * Reads the guide file off the main thread and hands its categories to the manager's view.
 * params[0] true copies webguide.json out of the assets first when the app has none yet.
 */
final class GuideLoadTask extends AsyncTask<Boolean, Void, List<NavGroup>> {

	final GuideNavManager manager;

	private GuideLoadTask(GuideNavManager manager) {
		this.manager = manager;
	}

	GuideLoadTask(GuideNavManager manager, byte b) {
		this(manager);
	}

	@Override
	protected final List<NavGroup> doInBackground(Boolean... params) {
		if (params[0].booleanValue() && !manager.hasGuideFile()) {
			FileUtils.copyAsset(manager.context, "webguide.json", "webguide.json");
		}
		try {
			return manager.readGuideFile("webguide.json");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Null means nothing new was read (no file, or the version already shown), so the view keeps
	 * what it has.
	 */
	@Override
	protected final void onPostExecute(List<NavGroup> categories) {
		if (categories != null && manager.navView != null) {
			manager.navView.setCategories(categories);
		}
	}
}
