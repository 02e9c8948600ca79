/*
 * Interface with a single query, isReady, through which implementers report readiness.
 */
package com.norteren.browser.gesture;

public interface GestureCondition {
	boolean isReady();
}
