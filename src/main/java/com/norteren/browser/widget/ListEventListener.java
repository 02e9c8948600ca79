/*
 * An interface with no methods; implementing it adds no obligations.
 */
package com.norteren.browser.widget;

public interface ListEventListener
{
}
