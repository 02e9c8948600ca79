/*
 * Per-row cache of the icon, title and action views, found once at inflation and stored as the
 * row's tag so that rebinding skips findViewById.
 */
package com.norteren.browser.gesture;

import android.widget.ImageView;
import android.widget.TextView;

final class GestureViewHolder {

	final GestureListAdapter adapter;

	public ImageView iconView;
	public TextView titleView;
	public ImageView actionView;

	private GestureViewHolder(GestureListAdapter _adapter) {
		adapter = _adapter;
	}

	GestureViewHolder(GestureListAdapter _adapter, byte byte1) {
		this(_adapter);
	}
}
