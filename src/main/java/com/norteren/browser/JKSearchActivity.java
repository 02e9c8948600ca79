/*
 * Runs the browser's search screen: a query box whose suggestion rows come from bookmarks, visited
 * URLs, guide sites, saved search words and cached hot words, plus an action bar for picking a
 * search engine and starting voice input. onCreate finds the views. setupViews then loads the data
 * and builds the first list, and setupEngines fills the engine menu; updateSuggestions rebuilds
 * the rows from the current text. currentMode, switched by showUrlIcon and showSearchIcon, decides
 * whether submitSearch opens the text as typed or wraps it in the chosen engine's search URL. The
 * engine list and the hot words are static, so they outlive one activity instance.
 */
package com.norteren.browser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.norteren.browser.bookmark.IdNamePair;
import com.norteren.browser.bookmark.SearchEngine;
import com.norteren.browser.bookmark.SuggestionItem;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.core.SearchSuggestionTask;
import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.database.HistoryDao;
import com.norteren.browser.util.UrlUtils;
import com.norteren.browser.widget.ActionBarLayout;
import com.norteren.browser.widget.MenuActionListener;
import com.norteren.browser.widget.SearchCategoryLayout;
import com.norteren.browser.widget.SearchSuggestionItemLayout;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;
import com.umeng.a.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JKSearchActivity extends BaseActivity implements MenuActionListener {
	/**
	 * 当前的引擎图标 索引，索引对应引擎列表里面的索引
	 */
	private static int currentIconIndex = 0;
	static Timer refreshTimer;

	public static int defaultLevel = 5;
	public static int maxSuggestions = 5;

	public static int defaultSkinDrawable = 5;

	/**
	 * 浏览器内置默认的搜索引擎数据
	 */
	private static ArrayList engines = null;
	/**
	 * Hot-word rows, filled in onCreate only while the list is empty; showCachedSuggestions copies
	 * them into suggestionList.
	 */
	static List recentSearches = new ArrayList();
	static long serverTime;

	/**
	 * Icons in the same order as the current group's engines, rebuilt by setupEngines.
	 * showSearchIcon reads them by engineIndex, so setupEngines must have run first.
	 */
	private ArrayList engineIcons = new ArrayList();
	ImageView engineIconView;
	ArrayList voiceResults;
	private ImageView voiceButton;
	private ImageView clearButton;
	/**
	 * Holds saved search words (position 3, title only), not bookmarks; loadData fills it, and
	 * both suggestion builders match it by title.
	 */
	private List bookmarkSuggestions;
	/**
	 * Holds the guide sites from BrowserDatabase, appended last when the URL lists are merged.
	 */
	private List historySuggestions;
	/**
	 * Bookmarks as title/URL items tagged LOCATION_BOOKMARK_URL. They come first in the merged
	 * list, so they survive duplicate removal.
	 */
	private List bookmarkItems;
	/**
	 * Visited URLs as title/URL items tagged LOCATION_HISTORY_URL.
	 */
	private List searchHistoryItems;
	View.OnClickListener clickListener = new SearchButtonClickListener(this);

	private ListView suggestionListView;
	private View.OnKeyListener keyListener = new SearchKeyListener(this);
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	private View.OnFocusChangeListener focusListener = new SearchFocusChangeListener(this);
	private ImageView logoView;
	LinearLayout searchLayout;
	private View searchBar;
	InputMethodManager inputMethodManager;
	PopupWindow windowListPopup;
	EditText queryEditText;
	SearchSuggestionAdapter suggestionAdapter;
	List categoryLayouts;
	/**
	 * Rows for the list view as SearchSuggestionItemLayout objects. setupViews makes it a
	 * synchronized list, and updateSuggestions and showCachedSuggestions clear and refill it.
	 */
	List suggestionList;
	SearchSuggestionTask browserCore;

	/**
	 * Select the group in engines and the engine within it. engineIndex is reloaded from
	 * preferences and saved back when an engine is picked from the menu.
	 */
	int engineGroupIndex = 0;
	int engineIndex = 0;

	/**
	 * Offered as completions in showSuggestions when the query is the start of one of them.
	 */
	private final String[] webPrefixes = { "www.", "wap.", "http://", "3g." };
	private final String[] topLevelDomains = { "com", "net", "cn" };
	/**
	 * Values of currentMode: in search mode submitSearch builds the engine URL, in voice mode it
	 * opens the text unchanged.
	 */
	static final int CONTEXT_METHOD_SEARCH = 2;
	static final int CONTEXT_METHOD_VOICE = 1;
	/**
	 * Position tags stored in SuggestionItem to mark where a row came from; saved search words use
	 * 3 and hot words 4 as literals.
	 */
	private static final int LOCATION_HISTORY_URL = 2;
	private static final int LOCATION_BOOKMARK_URL = 1;
	private static final int LOCATION_SUGGESTION_ITEM = 5;

	int currentMode = CONTEXT_METHOD_VOICE;
	LevelListDrawable voiceIconDrawable;
	ActionBarLayout actionBar;
	private Handler categoryHandler = null;
	/**
	 * Query kinds chosen in updateSuggestions: empty text, text starting with a non-CJK character,
	 * or text starting with a CJK ideograph.
	 */
	private static final int MODE_INSTANT_SUGGEST = 0;
	private static final int MODE_TO_URL = 1;
	private static final int MODE_TO_SUGGESTION_ITEM = 2;
	int selectedCategory = 0;
	DialogInterface.OnClickListener cancelListener = new SearchHistoryDialogListener(this);
	DialogInterface.OnClickListener voiceErrorListener = new VoiceSearchDialogListener(this);

	boolean voiceEnabled = true;

	/**
	 * Sets the static serverTime, which onCreate also overwrites from preferences when it loads
	 * hot words.
	 */
	public static void setServerTime(long timeStamp) {
		serverTime = timeStamp;
	}

	public JKSearchActivity() {
	}

	/**
	 * Builds rows for a query that does not start with a CJK ideograph, in four passes: web-prefix
	 * completions, highlighted matches from the merged bookmark/history/guide list, domain
	 * completions, then saved search words. Rows are appended to suggestionList, which the caller
	 * has cleared.
	 */
	private void showSuggestions(String queryStr, List suggestions) {
		for (String webPrefix : webPrefixes) {
			boolean isWebPrefix = false;
			for (String prefix : webPrefixes)
			{

				if (queryStr.equals(prefix)) {
					isWebPrefix = true;
					break;
				}

			}

			if (!isWebPrefix) {
				if (webPrefix.startsWith(queryStr)) {
					SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);

					SuggestionItem item = new SuggestionItem();
					item.setPosition(LOCATION_SUGGESTION_ITEM);
					item.setSubtitle(webPrefix);
					itemLayout.setItem(item);
					suggestionList.add(itemLayout);

				}

			}
		}

		int count = 0;
		for (Iterator it = suggestions.iterator(); it.hasNext();) {
			SuggestionItem item = (SuggestionItem) it.next();
			item.toPlainStrings();

			boolean hasMatched = false;
			// indexOf is case-sensitive and the query arrives lower-cased from updateSuggestions,
			// so a match is found only where the item text uses the same case.
			int p = item.getSubtitle().toString().indexOf(queryStr);
			if (p != -1) {
				SpannableStringBuilder urlSpan = new SpannableStringBuilder(item.getSubtitle());
				urlSpan.setSpan(
						new ForegroundColorSpan(this.getResources().getColor(
								R.color.suggestion_subtitle_color)), p,
						(p + queryStr.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				item.setSubtitle(urlSpan);
				hasMatched = true;
				// The check runs before the increment and before the item is added. Matches 1 to 4
				// pass with count 0 to 3, and the fifth finds count 4 and ends the loop without
				// being added, so at most four subtitle matches appear; title-only matches are not
				// counted.
				if (count++ > 3)
					break;
			}

			p = item.getTitle().toString().indexOf(queryStr);
			if (p != -1) {
				SpannableStringBuilder titleSpan = new SpannableStringBuilder(item.getTitle());
				titleSpan.setSpan(
						new ForegroundColorSpan(this.getResources().getColor(
								R.color.suggestion_subtitle_color)), p,
						(p + queryStr.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				item.setTitle(titleSpan);
				hasMatched = true;
			}

			if (hasMatched) {
				SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);
				itemLayout.setItem(item);
				suggestionList.add(itemLayout);
			}
		}

		// Domain completion is skipped when the query already contains .cn or .net. A query ending
		// in .com gets .cn appended ("abc.com" and "abc.com." both give "abc.com.cn"). Any other
		// query gets each of com, net and cn ("abc" gives "abc.com", "abc.net", "abc.cn"), with no
		// extra dot when it already ends in one.
		if ((!queryStr.contains(".cn")) && (!queryStr.contains(".net"))) {
			if ((queryStr.endsWith(".com")) || (queryStr.endsWith(".com."))) {
				SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);
				SuggestionItem item = new SuggestionItem();
				item.setPosition(LOCATION_SUGGESTION_ITEM);
				if (queryStr.endsWith(".")) {
					item.setSubtitle(queryStr + "cn");
				} else {
					item.setSubtitle(queryStr + ".cn");
				}

				itemLayout.setItem(item);
				suggestionList.add(itemLayout);
			} else {
				for (String topLevelDomain : topLevelDomains) {
					SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);
					SuggestionItem item = new SuggestionItem();
					item.setPosition(LOCATION_SUGGESTION_ITEM);
					if (queryStr.endsWith(".")) {
						item.setSubtitle(queryStr + topLevelDomain);
					} else {
						item.setSubtitle(queryStr + "." + topLevelDomain);
					}

					itemLayout.setItem(item);
					suggestionList.add(itemLayout);
				}
			}

		}

		// The 15-row cap is checked only in this pass, so the earlier passes can already reach it
		// and leave no room for saved words.
		for (Iterator it = bookmarkSuggestions.iterator(); it.hasNext();) {
			// 展示建议个数不超过15个
			if (suggestionList.size() >= 15)
				break;

			SuggestionItem item = (SuggestionItem) it.next();
			item.toPlainStrings();
			boolean hasMatched = false;

			int p = item.getTitle().toString().indexOf(queryStr);
			if (p != -1) {
				SpannableStringBuilder titleSpan = new SpannableStringBuilder(item.getTitle());
				titleSpan.setSpan(
						new ForegroundColorSpan(this.getResources().getColor(
								R.color.suggestion_subtitle_color)), p,
						(p + queryStr.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				item.setTitle(titleSpan);
				hasMatched = true;
			}

			if (hasMatched) {
				SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);
				itemLayout.setItem(item);
				suggestionList.add(itemLayout);

			}
		}

	}

	private static void removeDuplicateItems(List items) {
		for (int outer = 0; outer < items.size(); outer++) {
			for (int inner = items.size() - 1; inner > outer; inner--) {
				String innerURL = ((SuggestionItem) items.get(inner)).getSubtitle().toString()
						.replace("http:", "").replace("/", "");
				String outerURL = ((SuggestionItem) items.get(outer)).getSubtitle().toString()
						.replace("http:", "").replace("/", "");

				if (innerURL.equals(outerURL))
					items.remove(inner);
			}
		}
	}

	/**
	 * Builds rows for a query starting with a CJK ideograph. It adds saved search words matched by
	 * title (stopping at 15 rows), then a single row carrying the query itself when no word
	 * matched, then title matches from the merged list.
	 */
	private void showHistoryAndBookmarkMatches(String queryStr, List suggestions) {
		int count = 0;

		for (Iterator it = bookmarkSuggestions.iterator(); it.hasNext();) {
			// 展示建议个数不超过15个
			if (suggestionList.size() >= 15)
				break;

			SuggestionItem item = (SuggestionItem) it.next();
			item.toPlainStrings();
			boolean hasMatched = false;

			int p = item.getTitle().toString().indexOf(queryStr);
			if (p != -1) {
				SpannableStringBuilder titleSpan = new SpannableStringBuilder(item.getTitle());
				titleSpan.setSpan(
						new ForegroundColorSpan(this.getResources().getColor(
								R.color.suggestion_subtitle_color)), p,
						(p + queryStr.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				item.setTitle(titleSpan);
				hasMatched = true;
			}

			if (hasMatched) {
				SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);
				itemLayout.setItem(item);
				suggestionList.add(itemLayout);
				count++;
			}
		}

		// Position 3 marks a search-word row; its title here is the typed query, so the list is
		// never empty for a non-empty query.
		if (count == 0) {
			SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);
			SuggestionItem item = new SuggestionItem();
			item.setPosition(3);
			item.setTitle(queryStr);
			itemLayout.setItem(item);
			suggestionList.add(itemLayout);
		}

		for (Iterator it = suggestions.iterator(); it.hasNext();) {
			SuggestionItem item = (SuggestionItem) it.next();
			item.toPlainStrings();

			boolean hasMatched = false;
			int p = item.getSubtitle().toString().indexOf(queryStr);

			p = item.getTitle().toString().indexOf(queryStr);
			if (p != -1) {
				SpannableStringBuilder titleSpan = new SpannableStringBuilder(item.getTitle());
				titleSpan.setSpan(
						new ForegroundColorSpan(this.getResources().getColor(
								R.color.suggestion_subtitle_color)), p,
						(p + queryStr.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				item.setTitle(titleSpan);
				hasMatched = true;
				// count carries on from the search-word pass, so the two passes share one limit.
				// After two word matches count is 2, two merged matches are added and the third
				// ends the loop. With no word matches count is still 0 despite the query row,
				// which allows four.
				if (count++ > 3)
					break;
			}

			if (hasMatched) {
				SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(this, null);
				itemLayout.setItem(item);
				suggestionList.add(itemLayout);
			}
		}
	}

	public static List getRecentSearches() {
		return recentSearches;
	}

	/**
	 * Only hides the soft keyboard of the focused view's window; it reads no recognition results.
	 */
	final void fetchVoiceResults() {
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Must run after onCreate has found the views and category layouts. suggestionList has to
	 * exist before updateSuggestions clears and refills it, and updateEngineIcon needs engines and
	 * the saved engine index.
	 */
	private void setupViews() {

		categoryHandler = new SearchCategoryHandler(this);
		for (Iterator it = categoryLayouts.iterator(); it.hasNext();) {
			SearchCategoryLayout categoryLayout = (SearchCategoryLayout) it.next();
			categoryLayout.setHandler(categoryHandler);
		}

		if (engines == null) {
			engines = BrowserDatabase.getInstance().getSearchEngines();
		}

		suggestionListView.setOnTouchListener(new SearchTouchListener(this));
		suggestionListView.setOnItemClickListener(new SearchSuggestionClickListener(this));

		queryEditText.setEnabled(true);
		queryEditText.addTextChangedListener(textWatcher);
		queryEditText.setOnFocusChangeListener(focusListener);

		// Queued on the UI thread, so it runs only after onCreate has returned.
		suggestionListView.post(new SearchEmptyRunnable(this));
		this.suggestionList = Collections.synchronizedList(new ArrayList());

		this.loadData();

		this.updateSuggestions();

		this.suggestionAdapter = new SearchSuggestionAdapter(this);
		this.suggestionListView.setAdapter(suggestionAdapter);

		updateEngineIcon();
	}

	// 切回语音图标
	final void showUrlIcon() {
		// Switches back to voice mode so submitSearch opens the text unchanged; the drawable level
		// changes only when the mode actually changes.
		if (currentMode != CONTEXT_METHOD_VOICE) {
			voiceIconDrawable.setLevel(15);
			currentMode = CONTEXT_METHOD_VOICE;
		}
	}

	/**
	 * Rebuilds all four source lists from scratch on each call. Bookmarks are read by column name,
	 * and visited URLs by position (0 is the URL, 1 the title).
	 */
	private void loadData() {
		this.bookmarkItems = new ArrayList();
		this.searchHistoryItems = new ArrayList();
		this.bookmarkSuggestions = new ArrayList();
		this.historySuggestions = new ArrayList();

		BrowserDatabase.getInstance();
		this.historySuggestions.addAll(BrowserDatabase.getGuideSites());

		// 把书签里面的所有的数据读出来
		BookmarkStore store = new BookmarkStore();
		Cursor cursor = store.queryFiles();
		if (cursor.moveToFirst()) {
			do {
				SuggestionItem item = new SuggestionItem();
				item.setTitle(cursor.getString(cursor.getColumnIndex("name")));
				item.setSubtitle(cursor.getString(cursor.getColumnIndex("url")));
				item.setPosition(LOCATION_BOOKMARK_URL);
				this.bookmarkItems.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// 浏览历史
		HistoryDao historyDao = new HistoryDao();
		cursor = historyDao.queryUniqueUrls();
		if (cursor.moveToFirst()) {
			do {
				SuggestionItem item = new SuggestionItem();
				item.setTitle(cursor.getString(1));
				item.setSubtitle(cursor.getString(0));
				item.setPosition(LOCATION_HISTORY_URL);
				this.searchHistoryItems.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		List words = BrowserDatabase.getInstance().getSearchHistory();
		for (Iterator it = words.iterator(); it.hasNext();) {
			IdNamePair word = (IdNamePair) it.next();
			SuggestionItem item = new SuggestionItem();
			item.setTitle(word.getName());
			item.setPosition(3);
			this.bookmarkSuggestions.add(item);
		}
	}

	/**
	 * Reads the lower-cased text and classifies it by its first character. A match of [一-龥], the
	 * CJK ideograph range U+4E00 to U+9FA5, goes to showHistoryAndBookmarkMatches, anything else
	 * goes to showSuggestions, and empty text leaves the list empty. For example "中文" takes the
	 * first path and "abc" the second.
	 */
	final void updateSuggestions() {

		String query = queryEditText.getText().toString().toLowerCase();

		suggestionList.clear();
		int queryLength = query.length();

		int type = MODE_INSTANT_SUGGEST;
		if (queryLength != 0) {
			String firstChar = query.substring(0, 1);
			Pattern pattern = Pattern.compile("[一-龥]");
			if (pattern.matcher(firstChar).matches())
				type = MODE_TO_SUGGESTION_ITEM;
			else {
				type = MODE_TO_URL;
			}

		}

		if (type != MODE_INSTANT_SUGGEST) {
			// Order matters: removeDuplicateItems keeps the first copy, so a bookmark wins over
			// the same visited URL, which in turn wins over a guide site.
			List bookmarkAndHistory = new ArrayList();
			bookmarkAndHistory.addAll(this.bookmarkItems);
			bookmarkAndHistory.addAll(this.searchHistoryItems);
			bookmarkAndHistory.addAll(this.historySuggestions);

			removeDuplicateItems(bookmarkAndHistory);
			if (type == MODE_TO_URL) {
				showSuggestions(query, bookmarkAndHistory);

			}
			// 书签和曾经搜索过的历史和搜索词
			else
				showHistoryAndBookmarkMatches(query, bookmarkAndHistory);
		}

		// A new adapter is set on every call rather than notifying the old one.
		this.suggestionAdapter = new SearchSuggestionAdapter(this);
		this.suggestionListView.setAdapter(suggestionAdapter);
	}

	/**
	 * When the text looks like a URL it returns without changing the icon or the mode. Otherwise
	 * it shows the selected engine's icon and enters search mode; engineIcons must already have
	 * been filled by setupEngines.
	 */
	final void showSearchIcon() {
		String urlStr = queryEditText.getText().toString();
		if (urlStr != null && UrlUtils.isUrl(urlStr)) {

			return;
		}

		// 搜索前把默认搜索引擎图标更换为当前搜索引擎的图标
		currentIconIndex = engineIndex;
		actionBar.setIcon((Drawable) engineIcons.get(currentIconIndex));
		if (currentMode == CONTEXT_METHOD_SEARCH)
			return;
		voiceIconDrawable.setLevel(5); // 搜索前表示为文字

		this.currentMode = CONTEXT_METHOD_SEARCH;
	}

	/**
	 * Returns at once if finish() has already been called, so a second submit opens nothing.
	 */
	final void submitSearch() {
		if (isFinishing()) {
			return;
		}

		String query = queryEditText.getText().toString();
		if (query == null || query.length() == 0) {
			Toast.makeText(this, R.string.input_empty_message, Toast.LENGTH_SHORT).show();
		} else {
			// In search mode the query is first saved as a search word, which loadData offers
			// later. It is then replaced by the URL built by the engine at engineGroupIndex and
			// engineIndex; in voice mode it goes to openUrl as typed.
			if (currentMode == CONTEXT_METHOD_SEARCH) {
				SearchEngine engine = (SearchEngine) ((List) engines.get(engineGroupIndex))
						.get(engineIndex);
				// 保存到搜索记录中
				BrowserDatabase.getInstance().addSearchWord(query);
				query = engine.buildSearchUrl(query);
			}

			super.openUrl(query, false, false);
			finish();
		}
	}

	/**
	 * Replaces the rows with the hot words and refreshes the existing adapter instead of creating
	 * a new one.
	 */
	final void showCachedSuggestions() {
		suggestionList.clear();
		suggestionList.addAll(recentSearches);
		suggestionAdapter.notifyDataSetChanged();
	}

	/**
	 * Request code 1 is the one onActivityResult handles. If nothing on the device can take the
	 * speech intent, the start throws and a dialog is shown instead.
	 */
	final void startVoiceRecognition() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_voiceTitle));

		try {
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.search_MSG_speechNotSupport))
					.setPositiveButton(getString(R.string.confirm), voiceErrorListener)
					.setNegativeButton(R.string.cancel, null).show();
		}
	}

	@Override
	public final void onSearchCleared() {
	}

	@Override
	public final void onMenuAction(MenuIcon clickedIcon, int position) {
		switch (clickedIcon.id) {
		case 122:
			startVoiceRecognition();
			break;
		// Id 123 is the id setupEngines gives every engine menu item, so position is the engine's
		// index in the current group. The choice is saved to preferences before the icon and mode
		// change.
		case 123:
			if (clickedIcon.id == 123) {
				engineIndex = position;
				voiceEnabled = true;
				ControllerManager.getSettingManager().getPreferences()
						.setSearchEngineType(engineGroupIndex, engineIndex);

				showSearchIcon();
			}

			break;
		// Submits the query. While voiceEnabled is set, showSearchIcon first switches a non-URL
		// query to search mode so it goes through the engine.
		case 121:
			if (voiceEnabled)
			{
				showSearchIcon();
			}
			submitSearch();
			break;
		}
	}

	/**
	 * getIconUrl holds a drawable resource name, looked up by name in this package; the engine
	 * index comes from preferences for the current group.
	 */
	final void updateEngineIcon() {
		engineIndex = ControllerManager.getSettingManager().getPreferences()
				.getSearchEngineType(engineGroupIndex);
		SearchEngine engine = (SearchEngine) ((List) engines.get(engineGroupIndex))
				.get(engineIndex);
		int resourceId = this.getResources().getIdentifier(engine.getIconUrl(), "drawable",
				getPackageName());
		Drawable drawable = getResources().getDrawable(resourceId);
		actionBar.setCurrentIcon(drawable);
	}

	/**
	 * Builds the menu items and engineIcons in the same order as the group's engines, which lets
	 * onMenuAction use the item position as engineIndex. It then shows the saved engine's icon on
	 * the search bar.
	 */
	final void setupEngines() {
		List menuItems = new ArrayList();
		engineIcons.clear();

		for (Iterator it = ((List) engines.get(engineGroupIndex)).iterator(); it.hasNext();) {
			SearchEngine engine = (SearchEngine) it.next();
			int resourceId = getResources().getIdentifier(engine.getIconUrl(), "drawable",
					getPackageName());
			Drawable drawable = getResources().getDrawable(resourceId);
			engineIcons.add(drawable);
			menuItems.add(new MenuIcon(123, drawable, engine.getName()));
		}
		actionBar.setMenuIcons(menuItems);

		engineIndex = ControllerManager.getSettingManager().getPreferences()
				.getSearchEngineType(engineGroupIndex);
		SearchEngine engine = (SearchEngine) ((List) engines.get(engineGroupIndex))
				.get(engineIndex);
		int resourceId = getResources().getIdentifier(engine.getIconUrl(), "drawable",
				getPackageName());
		engineIconView.setImageResource(resourceId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Cancelled or failed recognition is ignored.
			if (resultCode == RESULT_OK) {
				voiceResults = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// The recognizer's result list is converted to an array, keeping its order, and
				// handed on.
				handleVoiceResults(this, (String[]) voiceResults
						.toArray(new String[voiceResults.size()]));
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		actionBar = ((ActionBarLayout) findViewById(R.id.actionbarlayout));

		searchBar = findViewById(R.id.searchbar);
		searchLayout = ((LinearLayout) searchBar.findViewById(R.id.searchlayout));
		searchLayout.setOnClickListener(clickListener);
		engineIconView = ((ImageView) searchBar.findViewById(R.id.searchenginesbutton));

		Animation testAlpha = AnimationUtils.loadAnimation(this, R.anim.testanim);
		engineIconView.startAnimation(testAlpha);

		logoView = ((ImageView) findViewById(R.id.logoview));
		voiceButton = ((ImageView) searchBar.findViewById(R.id.voicesearch));
		voiceButton.setOnClickListener(clickListener);

		clearButton = ((ImageView) searchBar.findViewById(R.id.clear));
		clearButton.setOnClickListener(clickListener);
		queryEditText = ((EditText) searchBar.findViewById(R.id.search_edit));
		suggestionListView = ((ListView) findViewById(R.id.zebra_listview));

		// Category layouts get indexes 0 to 3 in this order, with the first one selected;
		// setupViews later gives each the shared handler.
		categoryLayouts = new ArrayList(4);
		SearchCategoryLayout categoryLayout = (SearchCategoryLayout) findViewById(R.id.allCategoryLayout);
		categoryLayout.setCategoryIndex(0);
		categoryLayout.setSelected(true);
		categoryLayouts.add(categoryLayout);

		categoryLayout = (SearchCategoryLayout) findViewById(R.id.training);
		categoryLayout.setCategoryIndex(1);
		categoryLayouts.add(categoryLayout);
		categoryLayout = (SearchCategoryLayout) findViewById(R.id.webpages);
		categoryLayout.setCategoryIndex(2);
		categoryLayouts.add(categoryLayout);
		categoryLayout = (SearchCategoryLayout) findViewById(R.id.photos);
		categoryLayout.setCategoryIndex(3);
		categoryLayouts.add(categoryLayout);

		voiceIconDrawable = ((LevelListDrawable) getResources().getDrawable(R.drawable.ic_menu_mic));
		voiceButton.setImageDrawable(voiceIconDrawable);

		a_2.a(this, "search_pv");
		actionBar.setMenuActionListener(this);

		// setupViews loads engines, which setupEngines reads, so this order is required.
		setupViews();
		setupEngines();

		Intent intent = getIntent();
		String query = intent.getStringExtra("query");
		// A passed-in query is set after setupViews has built the list. Selecting all of the text
		// lets typing replace it.
		if (!UrlUtils.isEmpty(query)) {
			queryEditText.setText(query);
		}

		queryEditText.setSelection(0, queryEditText.getText().length());
		queryEditText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_URI);
		queryEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
		queryEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

		inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
		queryEditText.requestFocus();
		inputMethodManager.showSoftInput(queryEditText, InputMethodManager.SHOW_IMPLICIT);

		if (intent.getBooleanExtra("startvoice", false)) {
			startVoiceRecognition();
		}
		// Hot words are parsed only while the static list is empty. The stored JSON is read as
		// success.recordList, each record with a name; a parse error is logged and keeps any rows
		// already added.
		if (recentSearches.size() == 0) {
			MainPreferences mp = ControllerManager.getSettingManager().getPreferences();

			serverTime = mp.getHotwordUpdateTime();
			String recordDate = mp.getHotwordContent();
			if (recordDate != null) {
				try {
					JSONArray jArray = new JSONObject(recordDate).getJSONObject("success")
							.getJSONArray("recordList");
					if (jArray.length() > 0) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject record = (JSONObject) jArray.get(i);

							String name = record.getString("name");
							SuggestionItem item = new SuggestionItem();
							item.setTitle(name);
							item.setPosition(4);
							SearchSuggestionItemLayout itemLayout = new SearchSuggestionItemLayout(
									this.getApplicationContext(), null);
							itemLayout.setItem(item);
							recentSearches.add(itemLayout);
						}
					}
				} catch (JSONException e) {
					Logger.logError(e.getMessage());
				} catch (Exception e) {
					Logger.logError(e.getMessage());
				}
			}

		}

	}

	/**
	 * Shows the engine list as a drop-down under v, shifted 6 px left. A PopupWindow needs a
	 * background drawable for outside touches to dismiss it, hence the transparent one.
	 */
	public final void showWindowList(View v) {
		ListView list = new ListView(getApplicationContext());

		SearchEngineAdapter adapter = new SearchEngineAdapter(this, getApplicationContext());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new SearchEngineItemClickListener(this));
		list.setSelector(getResources()
				.getDrawable(R.drawable.listsecondmenuviewselector));
		list.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_bg));
		list.setDivider(getResources().getDrawable(R.drawable.menuviewitemselector));
		list.setDividerHeight(1);
		list.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		list.setCacheColorHint(0);

		int width = (int) getResources().getDimension(R.dimen.windowslistwidth);
		windowListPopup = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		Drawable transparentBg = new ColorDrawable(0);
		windowListPopup.setBackgroundDrawable(transparentBg);
		windowListPopup.setFocusable(true);
		windowListPopup.showAsDropDown(v, -6, 0);
		windowListPopup.setOutsideTouchable(true);
	}
}
