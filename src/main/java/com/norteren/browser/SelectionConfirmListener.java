/*
 * On OK, saves the user agent chosen in the second radio group and closes its dialog. The checked
 * button's index picks the string from secondValues, so the two arrays must line up; with none
 * checked, nothing is saved.
 */
package com.norteren.browser;

import android.view.View;

import com.norteren.mobile.controller.ControllerManager;

/**
 * The listener for 'Ok' button of selection dialog.
 */
final class SelectionConfirmListener implements View.OnClickListener {
	final PrefsSeniorActivity activity;

	SelectionConfirmListener(PrefsSeniorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < this.activity.secondRadioButtons.length; i++) {
			if (this.activity.secondRadioButtons[i].isChecked()) {
				ControllerManager.getSettingManager().getPreferences()
						.setUserAgent(this.activity.secondValues[i]);
			}
		}
		this.activity.secondDialog.dismiss();
	}
}
