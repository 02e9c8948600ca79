/*
 * Refreshes the skin list whenever a package is changed, installed or removed, letting the adapter
 * re-read the skin manager; all three events are handled the same way.
 */
package com.norteren.browser;

import android.content.Context;

import com.norteren.browser.api.ApiEventListener;

class SkinPackageReceiver extends ApiEventListener {
	LocalSkinActivity activity;

	SkinPackageReceiver(LocalSkinActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onPackageChanged(final Context context, final String packageName) {
		// The adapter may be null if an event arrives before the activity creates it.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPackageInstalled(final Context context, final String packageName) {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPackageRemoved(final Context context, final String packageName) {
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
