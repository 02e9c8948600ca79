/*
 * On a scroll-view resize where the first value is less than the second, scrolls the bind-email
 * form.
 */
package com.norteren.browser.widget;

import com.norteren.browser.IntPairCallback;

final class ScrollPositionListener implements IntPairCallback {
	final BindEmailFragment fragment;

	ScrollPositionListener(BindEmailFragment bindemailfragment) {
		super();
		fragment = bindemailfragment;
	}

	@Override
	public final void onPairSelected(int i, int j) {
		if (i < j) {
			// The target lies halfway between the views: an avatar bottom at 200 and a hint top at
			// 300 scroll to 250.
			int k = (fragment.avatarView.getBottom() + fragment.emailHintView.getTop()) / 2;
			fragment.scrollView.scrollTo(0, k);
		}
	}
}
