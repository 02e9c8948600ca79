/*
 * Animation listener that sets the owning AppBoxFragment's overlayView to GONE, removing it from
 * layout, when the animation ends. Start and repeat events are ignored.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final AppBoxFragment owner;

    HideAnimationListener(AppBoxFragment appBoxFragment) {
        this.owner = appBoxFragment;
    }

    public final void onAnimationEnd(Animation animation) {
        this.owner.overlayView.setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
