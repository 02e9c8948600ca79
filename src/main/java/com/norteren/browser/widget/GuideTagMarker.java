/*
 * An empty interface; implementing it adds a type but no methods.
 */
package com.norteren.browser.widget;

public interface GuideTagMarker {
}
