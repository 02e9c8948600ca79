/*
 * Opens the URL held in the clicked view's content description, which refreshItemViews sets for
 * each row item. The URL goes to the activity if it implements StateChangeListener, otherwise to
 * the fragment's openListener, with both flags false.
 */
package com.norteren.browser.widget;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norteren.browser.listener.StateChangeListener;

final class UrlClickListener implements View.OnClickListener {
    final QuickAccessFragment owner;

    UrlClickListener(QuickAccessFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View clickedView) {
        // A view without a content description opens nothing.
        String url = clickedView.getContentDescription() != null ? clickedView.getContentDescription().toString() : null;
        if(url != null) {
            FragmentActivity activity = this.owner.getActivity();
            if(activity instanceof StateChangeListener) {
                StateChangeListener listener = (StateChangeListener) activity;
                listener.onStateChanged(url, false, false);
            } else if(this.owner.openListener != null) {
                this.owner.openListener.onStateChanged(url, false, false);
            }
        }

    }
}
