/*
 * Shake listener that passes the owning AppBoxFragment and its current edit mode to
 * AppBoxFragment.updateState, the same call RefreshClickListener makes for clicks.
 */
package com.norteren.browser.widget;

import com.norteren.mobile.shake.OnShakeListener;

final class RefreshListener implements OnShakeListener {
    final AppBoxFragment owner;

    RefreshListener(AppBoxFragment appBoxFragment) {
        this.owner = appBoxFragment;
    }

    public final void onShake() {
        AppBoxFragment.updateState(this.owner, this.owner.isEditMode());
    }
}
