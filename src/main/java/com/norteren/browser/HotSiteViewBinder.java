/*
 * Binds a whole cursor row for the add-quick-start screen, whatever column index it is called for.
 * It takes the title from column 5 and the URL from column 6, the same columns
 * QuickStartItemClickListener reads from dbCursor, and shows a fixed icon. Returning true skips
 * SimpleCursorAdapter's default binding.
 */
package com.norteren.browser;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public final class HotSiteViewBinder implements SimpleCursorAdapter.ViewBinder {

	final JKAddQuickStartActivity activity;

	public HotSiteViewBinder(JKAddQuickStartActivity activity) {
		super();
		this.activity = activity;
	}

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
		vh.icon.setImageResource(R.drawable.jkbrowser32icon);
		String title = cursor.getString(5);
		vh.title.setText(title);
		String url = cursor.getString(6);
		vh.subtitle.setText(url);

		return true;
	}
}
