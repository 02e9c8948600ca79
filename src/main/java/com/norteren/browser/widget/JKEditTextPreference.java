/*
 * Edit-text preference that uses the app's row layout and configures the dialog's text field: a
 * change validator, an input filter and a key listener, all built with this preference.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norteren.browser.R;

public class JKEditTextPreference extends EditTextPreference {

	public JKEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.preference);
		initEditText();
	}

	public JKEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutResource(R.layout.preference);
		initEditText();
	}
	
	private void initEditText() {
		EditText editText = getEditText();
		
		setOnPreferenceChangeListener(new PreferenceTextValidator(this, editText));
		// setFilters replaces the whole filter array, so any filter set earlier on this field,
		// such as a maximum length from XML, is dropped.
		editText.setFilters(new InputFilter[] { new DigitsOnlyFilter(this) });
		editText.setOnKeyListener(new PassThroughKeyListener(this));
	}
}
