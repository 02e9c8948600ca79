package com.norteren.browser.sync;

/**
 * A bookmark folder. A new SyncDir with no name stands for the root "/". expanded is only the
 * list's display state.
 */
public class SyncDir extends SyncEntry {
	private boolean expanded;

	public SyncDir() {
		super(SyncEntryType.DIR);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
