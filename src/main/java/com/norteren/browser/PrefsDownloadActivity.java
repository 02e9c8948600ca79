/*
 * Shows the download preferences and makes a click on the maximum download preference open a
 * dialog with a digits-only text field, prefilled with the stored limit. The OK listener receives
 * this activity and reads its dialog and limitEdit fields, which are replaced each time the dialog
 * opens.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.InputFilter;
import android.widget.EditText;

import com.norteren.mobile.controller.ControllerManager;

/**
 * Download settings: the number of simultaneous downloads (digits only) and Wi-Fi only.
 */
public class PrefsDownloadActivity extends PreferenceActivity {
	Dialog dialog;
	EditText limitEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_download);
		findPreference(getString(R.string.maxDownload)).setOnPreferenceClickListener(new PrefsDownloadClickListener(this));
	}

	final void showConnectionDialog() {
		dialog = new Dialog(this);
		dialog.setTitle(R.string.title_max_download_preference);
		dialog.setContentView(R.layout.jk_download_limit);
		limitEdit = (EditText) dialog.findViewById(R.id.edit_text);
		// setFilters replaces any filters the layout set, so only the digit filter applies.
		limitEdit.setFilters(new InputFilter[] { new DigitsOnlyInputFilter(this) });
		// The stored limit is an int, written out as decimal digits, so it passes the digit
		// filter.
		limitEdit.setText(String.valueOf(ControllerManager.getSettingManager().getPreferences().getMaxDownload()));
		dialog.findViewById(R.id.btn_ok).setOnClickListener(new SaveDownloadLimitClickListener(this));
		dialog.show();
	}
}
