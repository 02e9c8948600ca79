package com.norteren.browser.ranking;

import com.norteren.browser.api.AppDataHolder;
import com.norteren.browser.api.SortableEntry;

import java.util.List;

/**
 * A visit adds 1 to a weight that halves for every week since the previous visit. The list holds
 * at most LIMIT sites; a site outside a full list replaces the lowest-rated one only if it weighs
 * more.
 */
public final class DefaultDataSource implements DataSource {
	private static final int LIMIT = 4;
	private static final double WEEK = 7d * 24 * 60 * 60 * 1000;

	@Override
	public double updateWeight(double oldWeight, long lastModified) {
		long age = Math.max(0, System.currentTimeMillis() - lastModified);
		return oldWeight * Math.pow(0.5, age / WEEK) + 1;
	}

	@Override
	public ChangeResult evaluateChange(int traceId, double weight) {
		List entries = AppDataHolder.getInstance().getEntries();
		for (int i = 0; i < entries.size(); i++) {
			if (((SortableEntry) entries.get(i)).getSortIndex() == traceId) {
				return new ChangeResult(ChangeType.UPDATE, i);
			}
		}
		if (entries.size() < LIMIT) {
			return new ChangeResult(ChangeType.INSERT, entries.size());
		}
		int lowest = 0;
		for (int i = 1; i < entries.size(); i++) {
			if (((SortableEntry) entries.get(i)).getRating() < ((SortableEntry) entries.get(lowest)).getRating()) {
				lowest = i;
			}
		}
		if (weight > ((SortableEntry) entries.get(lowest)).getRating()) {
			return new ChangeResult(ChangeType.CHANGE, lowest);
		}
		return new ChangeResult(ChangeType.NONE, -1);
	}
}
