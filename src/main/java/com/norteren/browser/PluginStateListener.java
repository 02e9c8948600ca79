/*
 * On OK, stores the plugin state chosen in the activity's radio group and closes its dialog. Each
 * checked button's matching values entry is parsed with WebSettings.PluginState.valueOf, which
 * throws unless it names a constant; if several are checked, the last one wins.
 */
package com.norteren.browser;

import android.view.View;
import android.webkit.WebSettings;

import com.norteren.mobile.controller.ControllerManager;

/**
 * The listener for 'Ok' button of Plug-in.
 */
final class PluginStateListener implements View.OnClickListener {
	final PrefsSeniorActivity activity;

	PluginStateListener(PrefsSeniorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < this.activity.radioButtons.length; i++) {
			if (this.activity.radioButtons[i].isChecked()) {
				// 更换手机插件
				ControllerManager
						.getSettingManager()
						.getPreferences()
						.setPluginState(WebSettings.PluginState
								.valueOf(this.activity.values[i]));
			}
		}
		this.activity.dialog.dismiss();
	}
}
