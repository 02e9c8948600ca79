package com.norteren.browser;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.norteren.browser.bookmark.SearchEngine;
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
		// The first search engine entry is the template; the chosen text goes in UTF-8 encoded, as
		// for a typed search. For example, "q=%s" with "a & b" gives "q=a+%26+b".
		String url = context.getResources().getStringArray(
				R.array.search_engine_entries)[0];
		SearchEngine engine = new SearchEngine();
		engine.setUrlTemplate(url);
		engine.setEncoding("UTF-8");
		url = engine.buildSearchUrl(title);
		activity.openUrl(url, false, false);
		popup.dismiss();
	}
}
