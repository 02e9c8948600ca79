/*
 * Receives the action icon's current level, or a code from -1 to -4 for a popup menu row.
 */
package com.norteren.browser.content;

public abstract interface MenuActionListener
{
  public abstract void onMenuItemSelected(int paramInt);
}
