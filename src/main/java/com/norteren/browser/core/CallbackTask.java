/*
 * Runs one event callback on one listener through reflection as a timed task. A callback that
 * throws is logged and rethrown wrapped in a RuntimeException, which also skips the timing log.
 */
package com.norteren.browser.core;

import com.norteren.browser.Logger;

import java.lang.reflect.Method;

final class CallbackTask extends TimedTask {

	final Method method;
	final EventBus target;
	final Object[] args;
	
    CallbackTask(String name, Method method, EventBus target, Object[] args) {
		super(name);
		this.method = method;
		this.target = target;
		this.args = args;
	}

	@Override
	public final void execute() {
		try {
			method.invoke(target, args);
		} catch (Throwable e) {
			Logger.logException(e);
			throw new RuntimeException(e);
		}
	}
}
