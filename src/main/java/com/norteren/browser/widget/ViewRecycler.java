package com.norteren.browser.widget;

import android.view.View;

import java.util.ArrayList;

/**
 * Views detached by CascadeView, handed back to the adapter as convert views.
 */
final class ViewRecycler {
	private final ArrayList views = new ArrayList();

	/**
	 * The last recycled view, or null when there is none.
	 */
	final View obtain() {
		if (views.isEmpty()) {
			return null;
		}
		return (View) views.remove(views.size() - 1);
	}

	final void recycle(View view) {
		if (view != null && !views.contains(view)) {
			views.add(view);
		}
	}
}
