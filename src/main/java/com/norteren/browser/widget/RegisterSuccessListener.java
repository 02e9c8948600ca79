package com.norteren.browser.widget;

/**
 * Must be implemented by the host activity
 */
public interface RegisterSuccessListener {
    public void onRegistered();
}
