/*
 * Empty marker interface: it declares no methods, so implementing it adds nothing callable.
 */
package com.norteren.browser.widget;

public interface PageMarker {
}
