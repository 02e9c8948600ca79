/*
 * Values a Dragable returns at drag start; the offsets place the floating view relative to the
 * finger.
 */
package com.norteren.dnd;

import android.view.View;

public final class DragInfo {
    public Object data;
    public View view;
    public int offsetX;
    public int offsetY;
}
