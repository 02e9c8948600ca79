/*
 * When the grid's shuffle animation ends, copies newPositions into originalPositions and sets
 * dropPosition to touchPosition, committing the moved arrangement.
 */
package com.norteren.browser.widget;

import android.view.animation.Animation;

final class SortableGridAnimationListener implements Animation.AnimationListener {
    final SortableGridView gridView;

    SortableGridAnimationListener(SortableGridView view) {
        this.gridView = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The loop runs over originalPositions, so newPositions must be at least that long.
        int i = this.gridView.originalPositions.length;
        for(int j = 0; j < i; j++) {
            this.gridView.originalPositions[j] = this.gridView.newPositions[j];
        }
        this.gridView.dropPosition = this.gridView.touchPosition;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
