package com.norteren.browser;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.widget.CustomDialog;

/**
 * Listener for suggestion's click event.
 */
final class SuggestionClickListener implements AdapterView.OnItemClickListener {
	final BaseActivity activity;
	final String[] items;
	final Context context;
	final CustomDialog popup;

	SuggestionClickListener(BaseActivity activity, String[] items,
			Context context, CustomDialog popup) {
		this.activity = activity;
		this.items = items;
		this.context = context;
		this.popup = popup;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String title = items[position];
		// Every "%s" in the first search engine entry is replaced by the chosen text as it is. For
		// example, "q=%s" with "news" gives "q=news".
		String url = context.getResources().getStringArray(
				R.array.search_engine_entries)[0];
		url = url.replace("%s", title);
		activity.openUrl(url, false, false);
		popup.dismiss();
	}
}
