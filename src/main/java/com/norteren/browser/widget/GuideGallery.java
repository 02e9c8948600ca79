/*
 * Gallery that turns each fling into one left or right D-pad key press, so flings move like key
 * navigation.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * A custom gallery that moves by a single item on each fling gesture.
 *
 */
public class GuideGallery extends Gallery {

	public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A swipe ending to the right of where it began maps to DPAD_LEFT. No KeyEvent is passed,
		// and every fling is consumed whatever its velocity.
		int keyCode = e2.getX()>e1.getX()? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return true;
	}
}
