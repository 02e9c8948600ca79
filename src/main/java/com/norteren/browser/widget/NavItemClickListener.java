/*
 * Toggles a GuideNavView section open or closed when its header is clicked.
 */
package com.norteren.browser.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.norteren.browser.R;

final class NavItemClickListener implements View.OnClickListener {
	final GuideNavView view;

	NavItemClickListener(GuideNavView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// While view.expanded is set, header clicks are ignored.
		if (view.expanded)
			return;
		// The clicked view's tag holds the section tab, and the tab's tag must be a non-null
		// Boolean. A value of false becomes true, which shows expandIcon and collapses the
		// children. A value of true becomes false, which shows collapseIcon and expands the
		// section.
		final View tab = (View) v.getTag();
		final Boolean state = (Boolean) tab.getTag();
		final boolean newState = !state;
		final Drawable drawable = newState ? view.expandIcon : view.collapseIcon;
		((ImageView) tab.findViewById(R.id.guide_grid_indicator)).setImageDrawable(drawable);
		tab.setTag(newState);
		if (newState) {
			GuideNavView.collapseChildren(tab);
		} else {
			view.expandView(tab);
		}
	}
}
