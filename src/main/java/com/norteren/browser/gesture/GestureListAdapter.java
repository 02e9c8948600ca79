/*
 * List adapter that shows each gesture held by the settings screen as a row with a thumbnail, a
 * display name and an action icon. Rows are recycled through a view holder stored as the view's
 * tag. Thumbnails are cached per gesture name behind soft references, so memory pressure can drop
 * them. The settings screen calls invalidateCache after changing a gesture so its thumbnail is
 * redrawn, and the action icon is re-read from the gesture store on every bind.
 */
package com.norteren.browser.gesture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.util.DimensionUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class GestureListAdapter extends BaseAdapter {

	final GestureSettingActivity activity;

	/**
	 * Maps a gesture name to a SoftReference wrapping its thumbnail; an entry can outlive its
	 * bitmap and is then removed on the next lookup.
	 */
	private HashMap bitmapCache;

	private GestureListAdapter(GestureSettingActivity _activity) {
		bitmapCache = new HashMap();
		activity = _activity;
	}

	GestureListAdapter(GestureSettingActivity _activity, byte byte1) {
		this(_activity);
	}

	/**
	 * Looks up the name at gestureIndex, drops its cached thumbnail and refreshes; the index must
	 * be valid for activity.gestures.
	 */
	public final void invalidateCache(int gestureIndex) {
		String gestureName = ((NamedGesture) activity.gestures.get(gestureIndex)).getName();
		if (bitmapCache.containsKey(gestureName)) {
			bitmapCache.remove(gestureName);
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return activity.gestures.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.gestures.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		final Activity context = activity;

		// Only a fresh row is inflated and wired up, because a recycled row already carries its
		// holder and thumbnail background.
		if (convertView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater.inflate(R.layout.jk_gesture_listitem, null);

			final GestureViewHolder viewHolder = new GestureViewHolder(this, (byte) 0);

			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.gesture_icon);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.gesture_name);
			viewHolder.actionView = (ImageView) convertView.findViewById(R.id.action_icon);

			viewHolder.iconView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.jk_gesture_thumb_bg));

			convertView.setTag(viewHolder);
		}

		GestureViewHolder holder = (GestureViewHolder) convertView.getTag();

        // Bind the gesture object to the list item
		final NamedGesture item = (NamedGesture) getItem(position);
		holder.titleView.setText(item.getDisplayName(context));
		ImageView iconView = holder.iconView;

		final String gestureName = item.getName();

		Bitmap scaledBitmap = null;
		if (bitmapCache.containsKey(gestureName)) {
            // Bitmap Cache hit
			scaledBitmap = (Bitmap) ((SoftReference) bitmapCache.get(gestureName)).get();
            // The bitmap has been released by VM
			if (scaledBitmap == null) {
                // So there is no need to hold the reference any more
				bitmapCache.remove(gestureName);
			}
		}
		if (scaledBitmap == null) {
            // Bitmap Cache miss, create bitmap from gesture
			int gestureSize = DimensionUtils.dipToPx(activity, 40F);

			// Renders a square thumbnail 40 dp wide with a 10 pixel inset on every edge, in the
			// browser color; if dipToPx yields 80, the stroke is fitted into the inner 60 by 60
			// area of an 80 by 80 bitmap.
			scaledBitmap = item.getGesture().toBitmap(gestureSize, // width
					gestureSize, // height
					10, // edge gap
					this.activity.getResources().getColor(R.color.browser_color));

			bitmapCache.put(gestureName, new SoftReference(scaledBitmap));
		}

        // Either bitmapCache hit or miss
		iconView.setImageBitmap(scaledBitmap);

        // Action icon depends on whether the gesture name is available
		if (activity.gestureStore.isNameAvailable(item.getName())) {
			holder.actionView.setImageDrawable(activity.getResources().getDrawable(R.drawable.jk_gesture_edit));
		} else {
			holder.actionView.setImageDrawable(activity.getResources().getDrawable(R.drawable.jk_gesture_locked));
		}
		return convertView;
	}
}
