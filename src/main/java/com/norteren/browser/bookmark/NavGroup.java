/*
 * A navigation tree node holding a name, URL, level and sort order, plus lists of child groups and
 * of links. addChild and addLink create their list on first use, so hasChildren and hasLinks
 * report whether anything was ever added or a list assigned directly.
 */
package com.norteren.browser.bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a node in navigation tree.
 */

public final class NavGroup {
	public int level;
	public int sortOrder = 0;
	public String name;
	public String url;

	public List<NavLink> links = null;
	public List<NavGroup> children = null;

	public NavGroup(String name, String url) {
		this.name = name;
		this.url = url;
		// A null URL becomes an empty string so later string use needs no null check; the
		// no-argument constructor skips this.
		if (this.url == null) {
			this.url = "";
		}
	}
	
	public NavGroup() {
	}

	public final void addChild(NavGroup g) {
		if (children == null) {
			children = new ArrayList<NavGroup>();
		}

		children.add(g);
	}

	public final void addLink(NavLink g) {
		if (links == null) {
			links = new ArrayList<NavLink>();
		}

		links.add(g);
	}

	public final boolean hasChildren() {
		return children != null;
	}

	public final boolean hasLinks() {
		return links != null;
	}

	/**
	 * Prints only name and URL; level, sort order, links and children are not included.
	 */
	@Override
	public final String toString() {
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append("name:" + name + "\n");
		strBuilder.append("url:" + url + "\n");

		return strBuilder.toString();
	}
}
