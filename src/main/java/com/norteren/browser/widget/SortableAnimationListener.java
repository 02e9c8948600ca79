/*
 * When a SortableTranslateAnimation ends, asks its SortableGridLayout to lay out the animation's
 * target view. Other animations are ignored, and the start and repeat callbacks do nothing.
 */
package com.norteren.browser.widget;

import android.view.animation.Animation;

final class SortableAnimationListener implements Animation.AnimationListener {
    final SortableGridLayout layout;

    SortableAnimationListener(SortableGridLayout gridLayout) {
        this.layout = gridLayout;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if(animation instanceof SortableTranslateAnimation) {
            this.layout.layoutChild(((SortableTranslateAnimation)animation).target);
        }

    }
}
