/*
 * A callback that receives a new start point and end point.
 */
package com.norteren.browser.widget;

public interface RangeChangeListener
{
	void onRangeChanged(int startpoint, int endpoint);
}
