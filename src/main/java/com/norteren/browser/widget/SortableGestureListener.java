/*
 * Turns touch gestures on a SortableGridLayout into layout calls. A down updates the tap target, a
 * single tap checks the item at the point, and a long press records the layout's top offset and
 * starts a drag. Scrolling away from the target cell clears it. Positions use the event's
 * view-relative coordinates.
 */
package com.norteren.browser.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SortableGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SortableGridLayout layout;

    private SortableGestureListener(SortableGridLayout gridLayout) {
        this.layout = gridLayout;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        this.layout.updateTarget(x, y);
        return super.onDown(event);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        int x = (int)event.getX();
        int y = (int)event.getY();
        this.layout.checkItemAt(x, y);
        return super.onSingleTapUp(event);
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // Raw Y minus local Y gives the layout's top on screen; for example, a raw Y of 500 and a
        // local Y of 120 give 380.
        this.layout.topOffset = (int)event.getRawY() - (int)event.getY();
        this.layout.startDrag((int)event.getX(), (int)event.getY());
    }

    @Override
    public final boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
        int touchX = (int)current.getX();
        int touchY = (int)current.getY();
        // Requires an existing target and a point that now maps to a different position.
        if(this.layout.getPositionForPoint(touchX, touchY) != this.layout.targetPosition && this.layout.targetPosition != -1 && this.layout.targetView != null) {
            // Leaving the target cell clears the tap target, as the end of a gesture does.
            this.layout.targetPosition = -1;
            this.layout.targetView = null;
        }

        return super.onScroll(start, current, distanceX, distanceY);
    }

    /**
     * The byte argument only selects this package-visible constructor.
     */
    SortableGestureListener(SortableGridLayout gridLayout, byte unused) {
        this(gridLayout);
    }
}
