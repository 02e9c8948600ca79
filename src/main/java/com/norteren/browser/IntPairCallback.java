/*
 * Callback receiving two int values when a pair is selected.
 */
package com.norteren.browser;

public interface IntPairCallback {

    public void onPairSelected(int first, int second);

}
