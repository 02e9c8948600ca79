/*
 * A click listener with an empty onClick; clicks are accepted and nothing happens.
 */
package com.norteren.browser.widget;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final GuideNavView view;

	NoOpClickListener(GuideNavView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
	}
}
