/*
 * Binds a whole history-cursor row for JKAddQuickStartActivity rather than a single column. The
 * title comes from column 1, and the visit time from column 4 is formatted as month-day
 * hour:minute into the subtitle, next to a fixed history icon.
 */
package com.norteren.browser;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
	 * 历史记录适配器
	 * 
	 */
	final class HistoryViewBinder implements SimpleCursorAdapter.ViewBinder {

		final JKAddQuickStartActivity activity;
		private SimpleDateFormat dateFormat;
		private Drawable checkedIcon, uncheckedIcon;

		public HistoryViewBinder(JKAddQuickStartActivity activity) {
			super();
			this.activity = activity;
			dateFormat = new SimpleDateFormat("MM-dd HH:mm");
			checkedIcon = activity.getResources().getDrawable(R.drawable.bookmark_toggle_selected);
			uncheckedIcon = activity.getResources().getDrawable(R.drawable.bookmark_toggle_btn);
		}

		/**
		 * The column index argument is ignored; returning true tells SimpleCursorAdapter to skip
		 * its own binding for this view.
		 */
		public boolean setViewValue(View view, Cursor cursor, int index) {
			QuickStartViewHolder vh;
			if (view.getTag() == null) {
				vh = new QuickStartViewHolder(activity, (byte) 0);
				vh.icon = (ImageView) view.findViewById(R.id.icon);

				vh.title = (TextView) view.findViewById(R.id.title);
				vh.subtitle = (TextView) view.findViewById(R.id.subtitle);
				view.setTag(vh);
			} else {
				vh = (QuickStartViewHolder) view.getTag();
			}
			String title = cursor.getString(1);
			vh.title.setText(title);
			Long visitTime = cursor.getLong(4);
			// The stored long is taken as milliseconds since the epoch, which is what Date
			// expects.
			Date date = new Date(visitTime);
			vh.subtitle.setText(dateFormat.format(date));
			vh.icon.setClickable(true);
			vh.icon.setImageDrawable(activity.getResources().getDrawable(R.drawable.history_item_icon));

			return true;
		}
	}
