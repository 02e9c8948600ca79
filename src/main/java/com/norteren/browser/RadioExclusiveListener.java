/*
 * Makes the activity's second radio group behave as one choice: clicking the button at position
 * checks it and unchecks every other, so SelectionConfirmListener later finds a single checked
 * button.
 */
package com.norteren.browser;

import android.view.View;

/**
 * The listener for second radio-group: only the clicked button stays checked.
 */
final class RadioExclusiveListener implements View.OnClickListener {
	final PrefsSeniorActivity activity;
	final int position;

	RadioExclusiveListener(PrefsSeniorActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < this.activity.secondRadioButtons.length; i++) {
			if (i == this.position) {
				this.activity.secondRadioButtons[i].setChecked(true);
			} else {
				this.activity.secondRadioButtons[i].setChecked(false);
			}
		}
	}
}
