/*
 * When the second height is larger than the first, scrolls the RegisterFragment scroll view so the
 * top of the email field is at its top.
 */
package com.norteren.browser.widget;

import com.norteren.browser.IntPairCallback;

final class ScrollAdjuster implements IntPairCallback {
    final RegisterFragment owner;

    ScrollAdjuster(RegisterFragment registerFragment) {
        owner = registerFragment;
    }

    @Override
    public final void onPairSelected(int originHeight, int updatedHeight) {
        if (originHeight < updatedHeight) {
            owner.scrollView.scrollTo(0, owner.emailField.getTop());
        }
    }
}
