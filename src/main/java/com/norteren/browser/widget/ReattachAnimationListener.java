/*
 * When the animation ends, finds the target column from dropPosition.column and posts a
 * ReattachRunnable to it. Moving the dragged view is thereby deferred to that column's message
 * queue.
 */
package com.norteren.browser.widget;

import android.view.animation.Animation;
import android.widget.LinearLayout;

final class ReattachAnimationListener implements Animation.AnimationListener {
	final CascadeSortableScrollView scrollView;

	ReattachAnimationListener(CascadeSortableScrollView scrollview) {
		scrollView = scrollview;
	}

	public final void onAnimationEnd(Animation animation) {
		LinearLayout linearlayout = CascadeSortableScrollView.columnAt(scrollView, scrollView.dropPosition.column);
		linearlayout.post(new ReattachRunnable(this, linearlayout));
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
