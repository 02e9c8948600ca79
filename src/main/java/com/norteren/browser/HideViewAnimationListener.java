/*
 * Hides the activity's option list when its animation ends, using GONE so it no longer takes
 * layout space; the view stays visible while the animation plays, and start and repeat events are
 * ignored.
 */
package com.norteren.browser;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {

    final JKUserActivity activity;

    HideViewAnimationListener(final JKUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        activity.optionList.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
