/*
 * Holds a column and row pair; both fields are package-visible and start at zero.
 */
package com.norteren.browser.widget;

public final class GridPosition {
    int column;
    int row;
}
