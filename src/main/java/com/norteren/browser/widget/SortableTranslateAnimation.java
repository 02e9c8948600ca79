/*
 * TranslateAnimation whose four values all use type 1, Animation.RELATIVE_TO_SELF. It moves the
 * view from its own place by toX and toY times its width and height.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class SortableTranslateAnimation extends TranslateAnimation {
    /**
     * View that SortableAnimationListener lays out when the animation ends.
     */
    public View target;
    final SortableGridLayout layout;

    public SortableTranslateAnimation(SortableGridLayout gridLayout, float toX, float toY) {
        // For example, toX 1.0 and toY 0 shift the view one width to the right.
        super(1, 0.0F, 1, toX, 1, 0.0F, 1, toY);
        this.layout = gridLayout;
    }
}
