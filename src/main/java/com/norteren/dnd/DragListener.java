/*
 * Drag observer: a release sends onDragCanceled then onDragEnded, while an abort sends only
 * onDragEnded.
 */
package com.norteren.dnd;

import android.view.MotionEvent;

public interface DragListener {
    public void onDragCanceled();
    public void onDragEnded();
    public void onLongPress(MotionEvent me);
}
