/*
 * Fills the gesture list in the background. onPreExecute reads thumbnail styling, disables add and
 * reload and clears the adapter. doInBackground loads the static library and renders a bitmap for
 * each gesture under each name, caching it before publishing the entry. onProgressUpdate adds each
 * entry and re-sorts, and onPostExecute uses the returned code to show an error or restore the
 * buttons.
 */
package com.norteren.mobile.gesture;

import android.content.res.Resources;
import android.gesture.Gesture;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.util.Iterator;

final class ThumbnailLoadTask extends AsyncTask {
	private int thumbnailColor;
	private int thumbnailInset;
	private int thumbnailSize;
	final GestureBuilderActivity activity;

	private ThumbnailLoadTask(GestureBuilderActivity builderActivity) {
		super();
		activity = builderActivity;
	}

	/**
	 * The byte argument only selects this constructor, which delegates to the private one.
	 */
	ThumbnailLoadTask(GestureBuilderActivity builderActivity, byte unused) {
		this(builderActivity);
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		String name;
		Iterator iterator;
		Integer integer;
		// Result codes: 1 cancelled before starting, 2 external storage not mounted, 3 library
		// load failed, 0 finished, including a cancel midway.
		if (isCancelled())
			integer = Integer.valueOf(1);
		else if (!"mounted".equals(Environment.getExternalStorageState()))
			integer = Integer.valueOf(2);
		else if (!(GestureBuilderActivity.library).load())
			integer = Integer.valueOf(3);
		else {
			for (iterator = (GestureBuilderActivity.library).getGestureEntries()
					.iterator(); iterator.hasNext();) {
				name = (String) iterator.next();
				// Cancellation is checked once per name, so a name already started renders all of
				// its gestures.
				if (!isCancelled()) {
					for (Iterator gestureIterator = (GestureBuilderActivity.library)
							.getGestures(name).iterator(); gestureIterator.hasNext();) {
						Gesture gesture = (Gesture) gestureIterator.next();
						Bitmap bitmap = gesture.toBitmap(
								thumbnailSize, thumbnailSize, thumbnailInset,
								thumbnailColor);
						GestureEntry entry = new GestureEntry();
						entry.gesture = gesture;
						entry.name = name;
						activity.adapter.cacheThumbnail(
								Long.valueOf(entry.gesture.getID()),
								bitmap);
						GestureEntry entries[] = new GestureEntry[1];
						entries[0] = entry;
						publishProgress(entries);
					}
				} else
					break;
			}
			integer = Integer.valueOf(0);
		}
		return integer;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Integer) result);
		// Only code 2 hides the list and shows the load error with the gesture directory path;
		// every other code re-enables both buttons and refreshes the empty view.
		if ((Integer) result == 2) {
			activity.getListView().setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.emptyView
					.setText(activity
							.getString(R.string.gestures_error_loading, new Object[] { (activity.gestureDir)
									.getAbsolutePath() }));
		} else {
			activity.findViewById(R.id.addButton).setEnabled(true);
			activity.findViewById(R.id.reloadButton).setEnabled(true);
			activity.updateEmptyView();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		Resources resources = activity.getResources();
		thumbnailColor = resources.getColor(R.color.gesture_color);
		thumbnailInset = (int) resources
				.getDimension(R.dimen.gesture_thumbnail_inset);
		thumbnailSize = (int) resources
				.getDimension(R.dimen.gesture_thumbnail_size);
		activity.findViewById(R.id.addButton).setEnabled(false);
		activity.findViewById(R.id.reloadButton).setEnabled(false);
		// Notifications stay off while clearing; entries are shown through the explicit notify in
		// onProgressUpdate.
		activity.adapter.setNotifyOnChange(false);
		activity.adapter.clear();
	}

	@Override
	protected final void onProgressUpdate(Object params[]) {
		GestureEntry entries[] = (GestureEntry[]) params;
		super.onProgressUpdate(entries);
		GestureListAdapter adapter = activity.adapter;
		// Set again on each update because notifyDataSetChanged resets the flag to true.
		adapter.setNotifyOnChange(false);
		int i = entries.length;
		int j = 0;
		while (j < i) {
			adapter.add(entries[j]);
			j++;
		}
		// Sorting after every batch keeps the list in comparator order as entries arrive.
		adapter.sort(activity.comparator);
		adapter.notifyDataSetChanged();
	}
}
