/*
 * Click handler that passes the owning AppBoxFragment and its current edit mode to
 * AppBoxFragment.updateState.
 */
package com.norteren.browser.widget;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final AppBoxFragment owner;

    RefreshClickListener(AppBoxFragment appBoxFragment) {
        this.owner = appBoxFragment;
    }

    public final void onClick(View view) {
        AppBoxFragment.updateState(this.owner, this.owner.isEditMode());
    }
}
