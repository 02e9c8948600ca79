/*
 * List preference that only changes its row layout; with no three-argument constructor it can only
 * be built from a context and attributes.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.norteren.browser.R;

/**
 * Preference class used to inflate preference layout.
 *
 */
public class JKListPreference extends ListPreference {

	public JKListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.preference);
	}
}
