/*
 * Checkbox preference that uses the app's own row layout and a custom widget layout for its check
 * control; both constructors apply the same pair.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.norteren.browser.R;

public class JKCheckBoxPreference extends CheckBoxPreference {

	public JKCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Set in the constructor, before the preference builds its view, so the first view already
		// uses these layouts.
		setLayoutResource(R.layout.preference);
		setWidgetLayoutResource(R.layout.preference_widget_sound);
	}

	public JKCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.preference);
		setWidgetLayoutResource(R.layout.preference_widget_sound);
	}

}
