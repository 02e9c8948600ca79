package com.norteren.browser.ranking;

/**
 * What a visit does to the most-visited list: joins it (INSERT), refreshes an entry already listed
 * (UPDATE), replaces the lowest-rated entry (CHANGE), or leaves it as it is (NONE).
 */
public enum ChangeType {
	INSERT, UPDATE, CHANGE, NONE
}
