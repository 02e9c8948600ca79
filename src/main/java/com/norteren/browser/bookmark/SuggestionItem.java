/*
 * A suggestion row with a title, subtitle and position, whose texts can be flattened to plain
 * strings.
 */
package com.norteren.browser.bookmark;

public final class SuggestionItem {
	CharSequence title;
	CharSequence subtitle;
	int position;

	public final CharSequence getTitle() {
		return title;
	}

	public final void setPosition(int p) {
		position = p;
	}

	public final void setTitle(CharSequence title) {
		this.title = title;
	}

	public final CharSequence getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(CharSequence subtitle) {
		this.subtitle = subtitle;
	}

	public final int getPosition() {
		return position;
	}

	/**
	 * Replaces each non-null CharSequence with its String form, dropping any styling spans the
	 * text carried; null values stay null.
	 */
	public final void toPlainStrings() {
		if (title != null)
			title = title.toString();
		if (subtitle != null)
			subtitle = subtitle.toString();
	}
}
