/*
 * Asks the input method to show the soft keyboard for the activity's input field. As a Runnable it
 * can be posted to run later rather than at once, and SHOW_IMPLICIT makes it a request the system
 * may decline.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Show the keyboard later.
 */
final class ShowKeyboardTask implements Runnable {
	final BaseAddActivity activity;

	ShowKeyboardTask(BaseAddActivity baseAddActivity) {
		this.activity = baseAddActivity;
	}

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager) this.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(this.activity.inputField,
				InputMethodManager.SHOW_IMPLICIT);
	}
}
