/*
 * Input filter that keeps only the digits 0-9 from each inserted text; for example, typing or
 * pasting "12a3" inserts "123".
 */
package com.norteren.browser;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

class DigitsOnlyInputFilter implements InputFilter {
    PrefsDownloadActivity activity;

    DigitsOnlyInputFilter(PrefsDownloadActivity activity) {
        this.activity = activity;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        char[] chars = new char[(end - start)];
        TextUtils.getChars(source, start, end, chars, 0);
        // Returning the stripped String replaces the insertion, and spans in source are not
        // carried over.
        return new String(chars).replaceAll("[^0-9]", "");
    }
}
