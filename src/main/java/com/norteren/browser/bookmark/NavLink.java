/*
 * A named URL used as a leaf link inside NavGroup; its public fields, including id, are set
 * directly.
 */
package com.norteren.browser.bookmark;

public final class NavLink {
	public String name;
	public String url;
	public int id;
	
	public NavLink(String name, String url) {
		this.name = name;
		this.url = url;
	}
	
	public NavLink() {
	}

	/**
	 * Prints name and URL only; id is not included.
	 */
	@Override
	public final String toString() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("name:" + name + "\n");
		strBuilder.append("url:" + url + "\n");

		return strBuilder.toString();
	}
}
