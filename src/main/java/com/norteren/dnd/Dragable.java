/*
 * Drag source polled by DragDetector in registration order; the first whose canStartDrag returns
 * true wins.
 */
package com.norteren.dnd;

import android.view.MotionEvent;

public interface Dragable {
    public boolean canStartDrag(MotionEvent me);
    public void prepareDrag();
    public void onDragMove(MotionEvent me);
    public DragInfo getDragInfo();
}
