/*
 * Caches a row's label and radio; TextSizeAdapter stores it as the row view's tag.
 */
package com.norteren.browser.page;

import android.widget.RadioButton;
import android.widget.TextView;

final class ViewHolder {
	final TextSizeAdapter adapter;
	ViewHolder(TextSizeAdapter adapter){
		this.adapter = adapter;
	}
	TextView label;
	RadioButton radio;
}
