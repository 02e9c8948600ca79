package com.norteren.browser;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The main settings screen: the four sub-screens (opened by the intents in R.xml.preferences),
 * clearing the cache after a confirmation, the update check and feedback.
 */
public class PreferencesActivity extends PreferenceActivity {
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		findPreference(getString(R.string.title_clean_cache_preference))
				.setOnPreferenceClickListener(new PreferencesClickListener(this));
		findPreference(getString(R.string.key_check_update))
				.setOnPreferenceClickListener(new OpenPreferenceListener(this));
		findPreference(getString(R.string.key_feedback))
				.setOnPreferenceClickListener(new FeedbackClickListener(this));
	}

	final void showSettingsDialog() {
		dialog = new Dialog(this);
		dialog.setTitle(R.string.title_clean_cache_preference);
		dialog.setContentView(R.layout.jk_clear_cache_confirm);
		dialog.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmClearClickListener(this));
		dialog.show();
	}
}
