/*
 * Wraps a unit of work so that running it logs, at debug level, its name and elapsed milliseconds;
 * if execute throws, the log is skipped.
 */
package com.norteren.browser.core;

import com.norteren.browser.Logger;

public abstract class TimedTask implements Runnable {
	
	private String name;
	
	public TimedTask(String name) {
		this.name = name;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		execute();
		long end = System.currentTimeMillis();
		Logger.logDebug(String.format("Normal %s cost %d ms", name, end - start));
	}
	
	public abstract void execute();
}
