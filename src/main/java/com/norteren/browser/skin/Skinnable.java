/*
 * Implemented by activities and views that SkinDelegate reskins through applySkin.
 */
package com.norteren.browser.skin;

public abstract interface Skinnable
{
  public abstract void applySkin();
}
