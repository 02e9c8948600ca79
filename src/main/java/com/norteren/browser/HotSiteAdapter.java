/*
 * Lists the built-in popular sites for the add-quick-start screen. The constructor pairs the
 * hot_sites_name and hot_sites_url string arrays by index into SuggestionItem objects, storing the
 * URL as the subtitle. getView shows each item with the same icon through a QuickStartViewHolder,
 * which QuickStartItemClickListener later reads to copy the title and URL into the form.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.bookmark.SuggestionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门收藏夹适配器
 * 
 */
public final class HotSiteAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private Context context;

	final JKAddQuickStartActivity activity;

	/**
	 * 新建一个热门收藏夹适配器，并初始化数据
	 * 
	 * @param context
	 */
	public HotSiteAdapter(JKAddQuickStartActivity activity,
			Context context) {
		super();
		this.activity = activity;
		this.context = context;
		String[] itemTitle = activity.getResources().getStringArray(
				R.array.hot_sites_name);
		String[] itemUrl = activity.getResources().getStringArray(
				R.array.hot_sites_url);
		// The loop is bounded by the name array, so the URL array needs at least as many entries;
		// with three names and two URLs, index 2 throws.
		for (int i = 0; i < itemTitle.length; i++) {
			SuggestionItem item = new SuggestionItem();
			item.setTitle(itemTitle[i]);
			item.setSubtitle(itemUrl[i]);
			items.add(item);
		}
	}

	public int getCount() {
		return items.size();

	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every item reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int postion, View convertView, ViewGroup parent) {
		QuickStartViewHolder vh;
		if (convertView == null) {
			convertView = LinearLayout.inflate(context,
					R.layout.quick_access_item, null);
			vh = new QuickStartViewHolder(activity, (byte) 0);
			vh.icon = (ImageView) convertView.findViewById(R.id.icon);
			vh.title = (TextView) convertView.findViewById(R.id.title);
			vh.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(vh);
		} else {
			vh = (QuickStartViewHolder) convertView.getTag();
		}
		vh.icon.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.footprintsicon));
		String title = ((SuggestionItem) items.get(postion)).getTitle()
				.toString();
		vh.title.setText(title);
		String url = ((SuggestionItem) items.get(postion)).getSubtitle()
				.toString();
		vh.subtitle.setText(url);

		return convertView;
	}
}
