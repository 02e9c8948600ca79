/*
 * A one-method callback that receives the two positions of a swap.
 */
package com.norteren.browser.widget;

public abstract interface OffsetChangeListener
{
    public abstract void onPositionsSwapped(int Position1, int Position2);
}
