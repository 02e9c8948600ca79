/*
 * List adapter that shows each GestureEntry as a text row with its thumbnail on the left.
 * ThumbnailLoadTask renders bitmaps and stores them through cacheThumbnail keyed by gesture ID
 * before publishing the entry, and getView then looks the drawable up by that same ID.
 */
package com.norteren.mobile.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class GestureListAdapter extends ArrayAdapter {
	private final LayoutInflater inflater;
	/**
	 * Synchronized because cacheThumbnail runs on ThumbnailLoadTask's background thread while
	 * getView reads on the UI thread.
	 */
	private final Map thumbnailCache = Collections
			.synchronizedMap(new HashMap());
	final GestureBuilderActivity activity;

	public GestureListAdapter(GestureBuilderActivity builderActivity,
			Context context) {
		super(context, 0);
		activity = builderActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	final void cacheThumbnail(Long id, Bitmap bitmap) {
		thumbnailCache.put(id, new BitmapDrawable(bitmap));
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		View itemView;
		if (view == null)
			itemView = inflater.inflate(R.layout.gestures_item, parent, false);
		else
			itemView = view;
		GestureEntry entry = (GestureEntry) getItem(position);
		TextView textView = (TextView) itemView;
		textView.setTag(entry);
		textView.setText(entry.name);
		Drawable drawable = (Drawable) thumbnailCache.get(Long
				.valueOf(entry.gesture.getID()));
		textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
				null);
		return itemView;
	}
}
