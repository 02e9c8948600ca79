package com.norteren.browser.widget;

import android.view.View;

/**
 * Place of one adapter item in CascadeView: its column, its position in that column, its bounds
 * and, while attached, its view.
 */
final class CascadeItem {
	int index;
	int column;
	int columnPosition;
	View view;
	int left;
	int top;
	int right;
	int bottom;
}
