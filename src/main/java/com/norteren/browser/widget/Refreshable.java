/*
 * One-method refresh callback. AppBoxRefreshListener implements it to reload the app box
 * categories.
 */
package com.norteren.browser.widget;

public interface Refreshable {
    void onRefresh();
}
