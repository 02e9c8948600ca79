/*
 * Dispatches BrowserEvent values to registered listeners, which subclass EventBus and override the
 * callback named after the event. A static map links each event to the public EventBus method of
 * the same name. dispatchEvent finds the event's listeners and posts one CallbackTask per listener
 * to the application, so the callbacks run later and not inside the dispatch call.
 */
package com.norteren.browser.core;

import com.norteren.browser.Logger;
import com.norteren.browser.JKBrowserApplication;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventBus {

	private static Map<BrowserEvent, Method> methodsByEvent = new HashMap<BrowserEvent, Method>();
	private static Map<BrowserEvent, Set<EventBus>> listenersByEvent;

	static {
		Method[] methods = EventBus.class.getMethods();
		for (Method method : methods) {
			String methodName = method.getName();
			try {
				// valueOf throws for names that are not constants, and those names are skipped. Of
				// the methods shown, only onSetShakingEnable and onApplyPreferences match, so any
				// other event logs a warning when dispatched.
				methodsByEvent.put(BrowserEvent.valueOf(methodName), method);
			} catch (Exception e) {
			}
		}

		listenersByEvent = new HashMap<BrowserEvent, Set<EventBus>>();
	}

	/**
	 * The listener gets the event through its override of the callback named after it.
	 */
	public static void register(BrowserEvent event, EventBus listener) {
		synchronized (listenersByEvent) {
			Set<EventBus> listeners = listenersByEvent.get(event);
			if (listeners == null) {
				listeners = new HashSet<EventBus>();
				listenersByEvent.put(event, listeners);
			}
			// The set keeps one entry per listener, so registering the same listener twice for an
			// event still delivers the event once.
			listeners.add(listener);
		}
	}

	public static void unregister(EventBus listener) {
		synchronized (listenersByEvent) {
			for (Set<EventBus> listeners : listenersByEvent.values()) {
				listeners.remove(listener);
			}
		}
	}

	public void onSetShakingEnable(Boolean enabled) {
	}

	public void onApplyPreferences() {
	}

	/**
	 * The arguments reach Method.invoke unchanged, so their number and types must fit the
	 * callback, for example one Boolean for onSetShakingEnable.
	 */
	public static void dispatchEvent(BrowserEvent event, Object... args) {
		synchronized (listenersByEvent) {
			Set<EventBus> listeners = listenersByEvent.get(event);
			if (listeners != null) {
				for (EventBus listener : listeners) {
					synchronized (methodsByEvent) {
						Method method = methodsByEvent.get(event);

						if (method == null) {
							Logger.logWarning("no such callback: " + event.toString());
						} else {
							TimedTask task = new CallbackTask(event.name(),
									method, listener, args);
							JKBrowserApplication.getInstance().post(task);
						}
					}
				}
			}
		}
	}

}
