/*
 * An input filter that keeps only the ASCII digits of each piece of inserted text.
 */
package com.norteren.browser.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

final class DigitsOnlyFilter implements InputFilter {
	final JKEditTextPreference preference;

	DigitsOnlyFilter(JKEditTextPreference preference) {
		this.preference = preference;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Copies the inserted range and strips every non-digit, so pasting "a1b-2" inserts "12".
		// Because a string is always returned, the filtered copy replaces the source text.
		final char[] s = new char[end-start];
		TextUtils.getChars(source, start, end, s, 0);
		String s1 = new String(s);
		s1 = s1.replaceAll("[^0-9]", "");
		return s1;
	}
}
