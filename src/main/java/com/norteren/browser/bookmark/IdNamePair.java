/*
 * Pairs an integer id with a display name; only the name can be read back.
 */
package com.norteren.browser.bookmark;

public final class IdNamePair {
	int id;
	String name;

	public final String getName() {
		return name;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
