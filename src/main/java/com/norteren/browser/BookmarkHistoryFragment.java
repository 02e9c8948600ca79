/*
 * Shows browsing history in an expandable list with three fixed groups (today, yesterday,
 * earlier), whose titles in tabTitles also serve as the keys into groupedItems. onCreate fills
 * tabTitles before onCreateView wires the list, its listeners, an empty-state view and the top-bar
 * buttons. onCreateView then starts a LoadHistoryTask that fills groupedItems in the background.
 * refresh and reloadHistory cancel any unfinished load before starting a new one, and onDestroy
 * cancels a pending load.
 */
package com.norteren.browser;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.database.HistoryDao;

import java.util.ArrayList;
import java.util.HashMap;

public final class BookmarkHistoryFragment extends BaseFragment {

	@Override
	public final void refresh() {
		reloadHistory();
	}

	/**
	 * 重新加载历史记录
	 */
	final void reloadHistory() {
		// A new task is built on each reload because an AsyncTask can be executed only once; an
		// earlier unfinished task is cancelled first so only the newest load is left running.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
			loadTask.cancel(true);
		loadTask = new LoadHistoryTask(this);
		loadTask.execute("");
	}

	HistoryDao historyDao;
	ExpandableListView listView;
	TextView backButton;
	TextView clearButton;
	/** 历史记录束 */
	String[] tabTitles;

	ArrayList todayItems;

	ArrayList yesterdayItems;

	ArrayList earlierItems;

	/**
	 * Maps each tabTitles entry to that group's list of pages; it stays empty until the first
	 * load, so the adapter reports zero groups until then.
	 */
	HashMap groupedItems;

	HistoryExpandableAdapter adapter;
	private LoadHistoryTask loadTask;
	private View emptyView;
	View.OnClickListener navButtonListener = new TopBarClickListener(this);
	AdapterView.OnItemLongClickListener onItemLongClickListener = new ItemLongClickListener(this);
	ExpandableListView.OnChildClickListener onChildClickListener = new ChildClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabTitles = new String[] { getString(R.string.today_visitor), getString(R.string.yesterday), getString(R.string.earlier) };
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_bookmarkhistory, container, false);
		listView = (ExpandableListView) rootView.findViewById(R.id.list);
		listView.setOnItemLongClickListener(onItemLongClickListener);
		listView.setOnChildClickListener(onChildClickListener);
		historyDao = new HistoryDao();

		// The empty-state view is inflated without a parent, starts hidden and is added beside the
		// list in the list's own container, so setEmptyView can swap it in whenever the adapter
		// has no items.
		emptyView = inflater.inflate(R.layout.history_empty, null);
		emptyView.setVisibility(View.GONE);
		emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		((ViewGroup) (listView.getParent())).addView(emptyView);

		listView.setEmptyView(emptyView);

		backButton = (TextView) rootView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(navButtonListener);
		clearButton = (TextView) rootView.findViewById(R.id.btn_clear);
		clearButton.setOnClickListener(navButtonListener);

		// groupedItems is created before the adapter is attached, since every group lookup in the
		// adapter reads it.
		groupedItems = new HashMap();
		adapter = new HistoryExpandableAdapter(this);
		listView.setAdapter(adapter);

		reloadHistory();

		return rootView;
	}

	@Override
	public void onDestroy() {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

}
