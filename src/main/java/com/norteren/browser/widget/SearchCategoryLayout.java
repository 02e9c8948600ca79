package com.norteren.browser.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One category tab. A tap sends message 10 with its index to the handler; the selected look comes
 * from the state-selected drawables of the tab and its children.
 */
public class SearchCategoryLayout extends LinearLayout {
	Handler handler;
	int selectedIndex;

	public SearchCategoryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new SearchCategoryClickListener(this));
	}

	public final void setCategoryIndex(int index) {
		selectedIndex = index;
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}
}
