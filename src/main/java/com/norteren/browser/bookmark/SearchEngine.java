/*
 * Describes a search provider by name, icon, sort order, character encoding and a URL template. It
 * turns a query into a search URL by substituting the encoded text into the template.
 */
package com.norteren.browser.bookmark;

import java.net.URLEncoder;

public final class SearchEngine {
	int sortOrder;
	String name;
	String encoding;
	String urlTemplate;
	String iconUrl;

	int id;

	public final String getName() {
		return name;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getUrlTemplate() {
		return urlTemplate;
	}

	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public final void setUrlTemplate(String urlTemplate) {
		this.urlTemplate = urlTemplate;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final int getSortOrder() {
		return sortOrder;
	}

	/**
	 * Encodes with URLEncoder when an encoding is set, so with UTF-8 "a b" becomes "a+b". An
	 * unsupported encoding prints the error and falls back to the raw text, and with no encoding
	 * the raw text is used. Every "%s" in the template is replaced, not just the first.
	 */
	public final String buildSearchUrl(String search) {
		String newSearch = search;
		if (encoding != null) {
			try {
				newSearch = URLEncoder.encode(search, encoding);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return urlTemplate.replace("%s", newSearch);
	}

	public final String getEncoding() {
		return encoding;
	}

	public final void setEncoding(String encoding) {
		this.encoding = encoding;
	}

}
