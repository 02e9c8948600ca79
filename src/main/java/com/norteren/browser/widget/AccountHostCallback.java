/*
 * Declares no methods; AccountFragment stores its hosting activity as this type.
 */
package com.norteren.browser.widget;

public abstract interface AccountHostCallback
{
}
