/*
 * A FrameLayout that caches the first context's Resources in a static field and holds a static
 * page list shared by all instances. It adds no layout or drawing of its own.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class FrontPageView extends FrameLayout {
	private static Resources resources = null;
	
	public static ArrayList pages = new ArrayList();
	
	private int currentPage = 1;
	
	private final int defaultWidth = 150;
	
	public FrontPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if(resources == null)
			resources = context.getResources();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
}
