/*
 * Marks a TopImageButtonDropable as shown once its fade-in ends. TopDeleteButton forwards deletes
 * only after that, so a drop during the fade-in deletes nothing.
 */
package com.norteren.dnd;

import android.view.animation.Animation;

final class ShowOverlayAnimationListener implements Animation.AnimationListener {
    final TopImageButtonDropable button;

    ShowOverlayAnimationListener(TopImageButtonDropable btn) {
        button = btn;
    }

    @Override
	public void onAnimationEnd(Animation animation) {
        button.shown = true;
    }

    @Override
	public void onAnimationRepeat(Animation animation) {
    }

    @Override
	public void onAnimationStart(Animation animation) {		
	}
}
