package com.norteren.browser.ranking;

/**
 * A ranking decision; index is the list position that UPDATE and CHANGE concern.
 */
public final class ChangeResult {
	public ChangeType type;
	public int index;

	public ChangeResult(ChangeType type, int index) {
		this.type = type;
		this.index = index;
	}
}
