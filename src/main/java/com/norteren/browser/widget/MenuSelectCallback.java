/*
 * Receives the zero-based position of the item picked in a PopupMenu.
 */
package com.norteren.browser.widget;

public interface MenuSelectCallback{
    public abstract void onItemSelected(int i);
}
