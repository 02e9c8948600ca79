/*
 * Lazily created singleton that takes a one-time snapshot of the most visited sites and holds a
 * default ranking DataSource.
 */
package com.norteren.browser.api;

import com.norteren.browser.database.HistoryDao2;
import com.norteren.browser.ranking.DataSource;
import com.norteren.browser.ranking.DefaultDataSource;

import java.util.List;

public final class AppDataHolder {
	private static AppDataHolder instance = null;
	List entries;
	private DataSource dataSource;
	
	private AppDataHolder() {
		dataSource = new DefaultDataSource();
		// Pruning runs before the query, so pruned entries never appear in the snapshot. Later
		// history changes do not show up in getEntries.
		new HistoryDao2().pruneOldEntries();
		entries=new HistoryDao2().getMostVisitedSites();
	}

	public static AppDataHolder getInstance() {
		if (instance == null) {
			instance = new AppDataHolder();
		}
		return instance;
	}
	
	public final DataSource getDataSource() {
		return dataSource;
	}
	
	public final List getEntries() {
		return entries;
	}
}
