package com.norteren.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.SuggestionItem;

/**
 * One row of the search page's list: an icon telling the item's kind by its position (1 bookmark,
 * 2 history, 3 saved search word, 4 server suggestion or hot word, 5 address guess), its title and
 * its URL.
 */
public class SearchSuggestionItemLayout extends LinearLayout {
	private SuggestionItem item;
	private ImageView iconView;
	private TextView titleView;
	private TextView urlView;

	public SearchSuggestionItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.jk_search_suggestion_item, this);
		iconView = (ImageView) findViewById(R.id.imageview_searchSuggestionItem);
		titleView = (TextView) findViewById(R.id.textView_searchSuggestionItem_title);
		urlView = (TextView) findViewById(R.id.textView_searchSuggestionItem_url);
	}

	public final void setItem(SuggestionItem item) {
		this.item = item;
		switch (item.getPosition()) {
		case 1:
			iconView.setImageResource(R.drawable.search_suggestion_favorite);
			break;
		case 2:
		case 3:
			iconView.setImageResource(R.drawable.search_suggestion_history);
			break;
		case 4:
			iconView.setImageResource(R.drawable.search_suggestion_search_result);
			break;
		default:
			iconView.setImageResource(R.drawable.search_suggestion_normal);
			break;
		}
		titleView.setText(item.getTitle());
		titleView.setVisibility(item.getTitle() == null ? View.GONE : View.VISIBLE);
		urlView.setText(item.getSubtitle());
		urlView.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);
	}

	public final SuggestionItem getItem() {
		return item;
	}
}
