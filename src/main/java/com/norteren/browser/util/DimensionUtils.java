package com.norteren.browser.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Pixel sizes from dip values and the screen width, for views sized in code.
 */
public final class DimensionUtils {

	public static int dipToPx(Context context, float dip) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics()) + 0.5F);
	}

	public static int toPixels(Context context, float dip) {
		return dipToPx(context, dip);
	}

	/**
	 * A dimension already read from resources is in pixels; it is only rounded.
	 */
	public static int convertDimension(Context context, float px) {
		return (int) (px + 0.5F);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
