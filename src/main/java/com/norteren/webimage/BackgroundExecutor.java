/*
 * Runs image downloads on 2 to 5 threads. Up to 200 tasks wait in the queue, and a full queue
 * drops its oldest waiting task to admit the new one.
 */
package com.norteren.webimage;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
	private static final ThreadPoolExecutor executor 
	    = new ThreadPoolExecutor(2, 5, 2, TimeUnit.SECONDS,
	                new ArrayBlockingQueue<Runnable>(200),
	                Executors.defaultThreadFactory(),
	                new ThreadPoolExecutor.DiscardOldestPolicy());
	
	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
