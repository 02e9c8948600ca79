/*
 * Drop target: onDragStarted at start, onDragOver on each move, isHit and onDrop on release, then
 * onDragLeave; onDragAbort on cancel.
 */
package com.norteren.dnd;

import android.view.MotionEvent;

public interface Dropable {
    public boolean isHit(DragDetector detector, MotionEvent me);
    public void onDragStarted();
    public boolean onDrop(Object data);
    public void onDragOver(DragDetector detector, MotionEvent me);
    public void onDragAbort();
    public void onDragLeave();
}
