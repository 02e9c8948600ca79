/*
 * Shows the privacy preferences; a click on the clear-data preference goes to
 * ShowDialogPreferenceListener, and onCreateDialog builds the confirmation dialog for id 61440,
 * whose OK button clears the data.
 */
package com.norteren.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Privacy settings: clearing the ticked kinds of private data (dialog 61440).
 */
public class PrefsPrivateActivity extends PreferenceActivity {
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences_private);
		findPreference(getString(R.string.key_PrivacyClear)).setOnPreferenceClickListener(new ShowDialogPreferenceListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any other id gets the default handling.
		if (id != 61440) {
			return super.onCreateDialog(id);
		}
		// When shown through showDialog, this runs on first use only, and the framework reuses the
		// returned Dialog afterward.
		dialog = new Dialog(this);
		dialog.setTitle(R.string.title_clean_preference);
		dialog.setContentView(R.layout.jk_clear_confirm);
		dialog.findViewById(R.id.btn_ok).setOnClickListener(new ClearPrivateDataClickListener(this));
		return dialog;
	}
}
