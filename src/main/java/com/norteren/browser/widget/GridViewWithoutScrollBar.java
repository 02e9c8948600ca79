/*
 * Grid view whose measuring ignores the parent's height limit, so it takes the full height of all
 * its rows instead of scrolling them.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithoutScrollBar extends GridView{
	
	public GridViewWithoutScrollBar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	public GridViewWithoutScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring with a very large AT_MOST height lets GridView add up the heights of all its
		// rows, so the view reports its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
