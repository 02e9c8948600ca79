/*
 * Shows the basic preferences from XML and makes a click on the volume key action preference open
 * a dialog of three radio buttons. Each button is checked when the entry value at its index equals
 * the stored action. The button listeners and the OK listener receive this activity and read its
 * dialog, radioButtons and values fields.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.RadioButton;

import com.norteren.mobile.controller.ControllerManager;

/**
 * Basic settings: images, overview, top bar, gestures, shaking, and the volume keys' action
 * chosen in a radio dialog.
 */
public class PrefsBasicActivity extends PreferenceActivity {
	Dialog dialog;
	RadioButton[] radioButtons;
	String[] values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_basic);
		// The entries must follow the order of the buttons built in showChoiceDialog, so values[i]
		// belongs to radioButtons[i]; fewer than three entries would throw there.
		values = getResources().getStringArray(R.array.entryvalues_volume_button_preference);
		findPreference(getString(R.string.volumeKeyAction)).setOnPreferenceClickListener(new PrefsBasicClickListener(this));
	}

	final void showChoiceDialog() {
		// Each call builds a new dialog and replaces the field, so the listeners always see the
		// dialog that is showing now.
		dialog = new Dialog(this);
		dialog.setTitle(R.string.title_volume_button_preference);
		dialog.setContentView(R.layout.jk_volume_confirm);
		radioButtons = new RadioButton[] {
				(RadioButton) dialog.findViewById(R.id.radio_default),
				(RadioButton) dialog.findViewById(R.id.radio_scroll_screen),
				(RadioButton) dialog.findViewById(R.id.radio_switch_tab) };
		String current = ControllerManager.getSettingManager().getPreferences().getVolumeKeyAction();
		for (int i = 0; i < radioButtons.length; i++) {
			// If the stored action matches no entry, no button starts checked.
			radioButtons[i].setChecked(values[i].equals(current));
			radioButtons[i].setOnClickListener(new RadioSelectListener(this, i));
		}
		dialog.findViewById(R.id.btn_ok).setOnClickListener(new ApplyCheckedClickListener(this));
		dialog.show();
	}
}
