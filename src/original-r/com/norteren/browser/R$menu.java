/*
 * Holds the resource id constant for the menu named plugin.
 */
package com.norteren.browser;

public final class R$menu {
    public static final int plugin = 2131558400;
}
