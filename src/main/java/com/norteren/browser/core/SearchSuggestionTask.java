/*
 * Fetches search suggestions in the background and adds them to the suggestion list on the UI
 * thread. An empty query fetches hot words, caches them in the preferences and refreshes the
 * recent-search list. A non-empty query is posted to the suggestion service. Results collect in
 * the suggestions field and are shown only while the search box still holds the query, skipping
 * titles already listed; the adapter is notified only when the list grew.
 */
package com.norteren.browser.core;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.widget.EditText;

import com.norteren.browser.Logger;
import com.norteren.browser.JKSearchActivity;
import com.norteren.browser.SearchSuggestionAdapter;
import com.norteren.browser.api.ApiUrls;
import com.norteren.browser.bookmark.SuggestionItem;
import com.norteren.browser.util.HtmlUtil;
import com.norteren.browser.widget.SearchSuggestionItemLayout;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.http.HttpResponse2;
import com.norteren.mobile.http.PostParameter;
import com.norteren.mobile.http.RequestClient;
import com.norteren.mobile.preferences.MainPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchSuggestionTask extends AsyncTask {
	
	/**
	 * Sent as the size parameter, asking the service for at most five entries.
	 */
	private final int suggestionLimit = 5;
	private ArrayList suggestions;
	private Context context;
	private List layouts;
	private SearchSuggestionAdapter adapter;
	private EditText searchBox;
	private RequestClient httpClient;
	/**
	 * The query the task ran for, which onPostExecute compares with the current box text.
	 */
	private String lastQuery;
	
	public SearchSuggestionTask(Context context, List layouts, SearchSuggestionAdapter adapter, EditText searchBox) {
		this.context = context;
		suggestions = new ArrayList();
		this.layouts = layouts;
		this.adapter = adapter;
		this.searchBox = searchBox;
		httpClient = new RequestClient(this.context);
	}

	private ArrayList searchSuggestions(String... args) {
		// Only the first argument is used; a null or empty query selects the hot-word request.
		lastQuery = args[0];
		if (lastQuery == null || lastQuery.length() == 0) {
			try {
				HttpResponse2 hotwordResult = httpClient.get(ApiUrls.server("http://www.browser.example/br/hotword/getHotWords?format=json"));
				JSONObject json = hotwordResult.getJson();
				JSONArray iterator = json.getJSONObject("success")
						.getJSONArray("recordList");
				// The cache time and body are stored only when the list is non-empty, so an empty
				// reply keeps the earlier cache.
				if (iterator.length() > 0) {
					MainPreferences settings = ControllerManager.getSettingManager().getPreferences();
					long now = System.currentTimeMillis();
					//缓存热词
					settings.setHotwordUpdateTime(now);
					JKSearchActivity.setServerTime(now);
					settings.setHotwordContent(hotwordResult.getBody());
					for (int i = 0; i < iterator.length(); ++i) {
						// Returning null on cancel drops the partial list; AsyncTask then calls
						// onCancelled instead of onPostExecute.
						if (isCancelled()) {
							return null;
						}
						JSONObject suggestionJson = (JSONObject) iterator.get(i);
						String name = HtmlUtil
								.toPlainText(suggestionJson
										.getString("name"));
						// Hot words carry no url, so their items get a null subtitle.
						Suggestion suggestion = new Suggestion(name,null,0);
						suggestions.add(suggestion);
					}
				}
			} catch (Exception e) {
				// A network or JSON failure is logged, and the suggestions gathered so far are
				// still returned.
				Logger.logError(e.getMessage());
			}

			return suggestions;
		}
		PostParameter[] parameters = new PostParameter[] {
				new PostParameter("word",
						lastQuery),
				new PostParameter("size",
						String.valueOf(suggestionLimit)) };

		try {
			HttpResponse2 response = httpClient
					.post(ApiUrls.server("http://www.browser.example/br/sug/get?format=json"), parameters);
			JSONObject json = response.getJson();
			JSONArray iterator = json.getJSONObject("success")
					.getJSONArray("recordList");
			for (int i = 0; i < iterator.length(); ++i) {
				if (isCancelled()) {
					return null;
				}
				JSONObject suggestionJson = (JSONObject) iterator.get(i);
				String name = HtmlUtil
						.toPlainText(suggestionJson
								.getString("name"));
				String url = suggestionJson
						.getString("url");
				int nav = suggestionJson
						.getInt("isNavigate");
				Suggestion suggestion = new Suggestion(name, url, nav);
				suggestions.add(suggestion);
			}
		} catch (Exception e) {
			Logger.logError(e.getMessage());
		}
		return suggestions;
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		// execute must be called with the query String first; any other type throws
		// ClassCastException.
		return this.searchSuggestions((String) args[0]);
	}

	// Executed on the UI thread after doInBackground().
	@Override
	protected final void onPostExecute(Object suggestions) {
		// Reads this.suggestions below, the same list doInBackground returned.
		ArrayList suggests = (ArrayList) suggestions;
		String query = null;
		Editable editable;
		editable = searchBox.getText();
		if (editable == null || editable.length() == 0) {
			query = null;
		} else {
			// The box text is lower-cased before the comparison, so results are added only when
			// the executed query equals that lower-case text. For example, a query of Abc with Abc
			// in the box adds nothing.
			query = editable.toString().toLowerCase();
		}
		// Count taken before adding: the duplicate scan covers only these earlier items, and the
		// final size check uses the count to detect growth.
		int itemcount = layouts.size();
		if (query != null && query.equals(this.lastQuery)) {
			Iterator itSuggestions = this.suggestions.iterator();
			for(;itSuggestions.hasNext();){
				if (this.isCancelled()) {
					return;
				}
				Suggestion suggestion = (Suggestion) itSuggestions.next();
				SuggestionItem item = new SuggestionItem();
				item.setTitle(suggestion.getName());
				item.setSubtitle(suggestion.getUrl());
				item.setPosition(4);
				Boolean hasislisted = false;
				// Compares the new title only with the itemcount items listed before this result,
				// by exact string match.
				for (int offset = 0; offset < itemcount; offset++) {
					SearchSuggestionItemLayout layout = (SearchSuggestionItemLayout) layouts
							.get(offset);
					SuggestionItem tempItem = layout.getItem();
					String titile = null;
					if (tempItem != null && tempItem.getTitle() != null) {
						titile = tempItem.getTitle().toString();
					}
					if (titile != null) {
						String title = item.getTitle().toString();
						if (titile.equals(title)) {
							hasislisted = true;
							break;
						}

					}
				}
				if (hasislisted == true) {
					continue;
				}

				SearchSuggestionItemLayout layout = new SearchSuggestionItemLayout(
						this.context, null);
				layout.setItem(item);
				layouts.add(layout);
			}
		} else if ((query == null) && (lastQuery == null || lastQuery.length() == 0)) {
			/* search box为空的时候更新最近常用词 */
			JKSearchActivity.getRecentSearches().clear();
			Iterator itSuggestions = this.suggestions.iterator();
			for(;itSuggestions.hasNext();){
				if (this.isCancelled()) {
					return;
				}
				Suggestion suggestion = (Suggestion) itSuggestions.next();
				SuggestionItem item = new SuggestionItem();
				item.setTitle(suggestion.getName());
				item.setPosition(4);
				SearchSuggestionItemLayout layout = new SearchSuggestionItemLayout(
						this.context, null);
				layout.setItem(item);
				layouts.add(layout);
			}
			// Replaces the recent searches with every layout, including any that were listed
			// before the hot words were appended.
			if (layouts != null && layouts.size() != 0) {
				JKSearchActivity.getRecentSearches().clear();
				JKSearchActivity.getRecentSearches().addAll(
						layouts);
			}

		}
		// Notifies the adapter only when items were added, so a reply made up entirely of
		// duplicates causes no refresh.
		if (layouts.size() != itemcount) {
			adapter.notifyDataSetChanged();
		}
		super.onPostExecute(suggests);
	}
}
