/*
 * No-op base for objects that are both Dragable and DragListener. Subclasses supply canStartDrag;
 * with the null DragInfo default, a drag starts with no floating view, no data and zero offsets.
 */
package com.norteren.dnd;

import android.view.MotionEvent;

public abstract class DragAdapter implements Dragable, DragListener {
    @Override
    public void onDragCanceled() {
    }

    @Override
    public void onDragEnded() {
    }

    @Override
    public DragInfo getDragInfo() {
        return null;
    }

    @Override
    public void onDragMove(MotionEvent me) {
    }

    @Override
    public void prepareDrag() {
    }

    @Override
    public void onLongPress(MotionEvent me) {
    }    
}
