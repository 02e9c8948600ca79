/*
 * Receives drop and per-move hover callbacks from a TopImageButtonDropable.
 */
package com.norteren.dnd;

public interface DropZoneListener {
    public void onDrop2(Object data);
    public void onHoverEnter();
    public void onHoverLeave();
}
