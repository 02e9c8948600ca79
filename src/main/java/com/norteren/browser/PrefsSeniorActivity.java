/*
 * Shows the advanced preferences and makes two of them open radio dialogs: plug-in state and user
 * agent. Each dialog has its own set of fields (dialog, buttons and entry values), which its
 * listeners read through this activity. Both value arrays are loaded in onCreate, so both dialogs
 * depend on it having run. A button is checked when the entry at its index equals the stored
 * setting.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.RadioButton;

import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;

/**
 * Advanced settings: plug-in state (first radio dialog), user agent (second radio dialog), and the
 * JavaScript, form data, password, cookie, location, keep-screen-on and proxy switches.
 */
public class PrefsSeniorActivity extends PreferenceActivity {
	Dialog dialog;
	RadioButton[] radioButtons;
	String[] values;
	Dialog secondDialog;
	RadioButton[] secondRadioButtons;
	String[] secondValues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_senior);
		// These entries follow the order of the buttons in showFirstDialog: always open, need
		// open, close.
		values = getResources().getStringArray(R.array.entryvalues_enable_flash_preference);
		// These entries follow the order of the buttons in showSecondDialog: pc, iphone, ipad.
		secondValues = getResources().getStringArray(R.array.entryvalues_user_agent_preference);
		findPreference(getString(R.string.pluginState)).setOnPreferenceClickListener(new PrefsSeniorClickListener(this));
		findPreference(getString(R.string.userAgentKey)).setOnPreferenceClickListener(new PrefsSeniorSecondClickListener(this));
	}

	final void showFirstDialog() {
		// Each call replaces the dialog and buttons that the first dialog's listeners read.
		dialog = new Dialog(this);
		dialog.setTitle(R.string.title_enable_flash_preference);
		dialog.setContentView(R.layout.jk_flash_confirm);
		radioButtons = new RadioButton[] {
				(RadioButton) dialog.findViewById(R.id.radio_always_open),
				(RadioButton) dialog.findViewById(R.id.radio_need_open),
				(RadioButton) dialog.findViewById(R.id.radio_close) };
		// The stored state is compared through its toString, so that string must spell the entry
		// values exactly for a button to start checked.
		String current = ControllerManager.getSettingManager().getPreferences().getFlashPluginState().toString();
		for (int i = 0; i < radioButtons.length; i++) {
			radioButtons[i].setChecked(values[i].equals(current));
			// The two dialogs use separate listener classes, each of which works on its own
			// dialog's fields.
			radioButtons[i].setOnClickListener(new SeniorRadioSelectListener(this, i));
		}
		dialog.findViewById(R.id.btn_ok).setOnClickListener(new PluginStateListener(this));
		dialog.show();
	}

	final void showSecondDialog() {
		// This dialog uses its own fields, so it and the plug-in dialog never overwrite each
		// other's state.
		secondDialog = new Dialog(this);
		secondDialog.setTitle(R.string.title_user_agent_preference);
		secondDialog.setContentView(R.layout.jk_ua_confirm);
		secondRadioButtons = new RadioButton[] {
				(RadioButton) secondDialog.findViewById(R.id.radio_pc),
				(RadioButton) secondDialog.findViewById(R.id.radio_iphone),
				(RadioButton) secondDialog.findViewById(R.id.radio_ipad) };
		MainPreferences preferences = ControllerManager.getSettingManager().getPreferences();
		for (int i = 0; i < secondRadioButtons.length; i++) {
			// If the stored user agent matches no entry, no button starts checked.
			secondRadioButtons[i].setChecked(secondValues[i].equals(preferences.getUserAgent()));
			secondRadioButtons[i].setOnClickListener(new RadioExclusiveListener(this, i));
		}
		secondDialog.findViewById(R.id.btn_ok).setOnClickListener(new SelectionConfirmListener(this));
		secondDialog.show();
	}
}
