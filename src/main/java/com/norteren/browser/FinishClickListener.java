package com.norteren.browser;

import android.view.View;

/**
 * Finish activity when clicking on the button.
 */
final class FinishClickListener implements View.OnClickListener {
	final BaseActivity activity;

	FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Closes the hosting activity whichever view was clicked.
		this.activity.finish();
	}
}
