/*
 * When the shift animation ends, reads the drop index at that moment and posts the reinsertion to
 * the current column, so the view hierarchy changes after the animation callback returns.
 */
package com.norteren.browser.widget;

import android.view.animation.Animation;

final class InsertAnimationListener implements Animation.AnimationListener {
	final CascadeSortableScrollView scrollView;

	InsertAnimationListener(CascadeSortableScrollView scrollview) {
		scrollView = scrollview;
	}

	public final void onAnimationEnd(Animation animation) {
		int i = scrollView.dropPosition.index;
		scrollView.currentColumn.post(new InsertViewRunnable(this, i));
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
