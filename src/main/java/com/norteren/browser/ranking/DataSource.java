package com.norteren.browser.ranking;

/**
 * Weighs site visits and decides how a visit changes the most-visited list.
 */
public interface DataSource {
	double updateWeight(double oldWeight, long lastModified);

	ChangeResult evaluateChange(int traceId, double weight);
}
