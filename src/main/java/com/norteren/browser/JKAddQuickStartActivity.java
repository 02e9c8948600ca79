/*
 * Collects a title and URL for a quick-access entry and returns them to the caller as the activity
 * result. The form is prefilled from the launching intent, or in edit mode from the
 * QuickAccessFragment edit extras, which win because they are read after initViews. Below the
 * form, a ViewPager holds three lists: hot sites, bookmarks and history. Their item clicks all go
 * to one QuickStartItemClickListener. The three SearchCategoryLayout tabs and page swipes both
 * report to one TabSwitchHandler, and refreshViews moves the pager to initialPage. The bookmark
 * and history cursors stay open for the lists and are closed in onDestroy.
 */
package com.norteren.browser;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.norteren.browser.database.BookmarkStore;
import com.norteren.browser.database.BrowserDatabase;
import com.norteren.browser.database.HistoryDao;
import com.norteren.browser.widget.QuickAccessFragment;
import com.norteren.browser.widget.SearchCategoryLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 添加网址的地址栏输入界面
 * 
 */
public class JKAddQuickStartActivity extends BaseAddActivity implements OnPageChangeListener {
	/**
	 * Holds the three SearchCategoryLayout tabs in index order 0 to 2, matching the order of the
	 * pager pages.
	 */
	ArrayList tabLayouts;
	ViewPager viewPager;
	private ListView listView;
	private HotSiteAdapter bookmarkAdapter;
	private BrowserDatabase database;
	TextView titleView;
	TextView urlView;
	ImageView indicator;// 动画图片
	// 动画图片宽度
	private int indicatorWidth;
	/** 标题参数 */
	public static String EXTRA_CREATE_QUICKACCESS_TITLE = "EXTRA_CREATE_QUICKACCESS_TITLE";
	/** URL参数 */
	public static String EXTRA_CREATE_QUICKACCESS_URL = "EXTRA_CREATE_QUICKACCESS_URL";
	public static String EXTRA_CREATE_QUICKACCESS_ID = "EXTRA_CREATE_QUICKACCESS_ID";
	String title;
	String url;
	/**
	 * Set from the launch extras in onCreate; when true, onClick also returns originUrl alongside
	 * the new title and URL.
	 */
	private boolean editMode = false;
	public static String EXTRA_EDIT_QUICKACCESS_ID = "EXTRA_EDIT_QUICKACCESS_ID";
	public static String EXTRA_ORIGIN_URL = "ORIGIN_URL";
	/**
	 * URL as it was before editing, captured once from the edit extras; later typing into urlView
	 * does not change it.
	 */
	private String originUrl;

	/**
	 * Page index that refreshViews shows; it starts on the first page, matching the first tab
	 * being selected.
	 */
	int initialPage = 0;
	int pageWidth;
	/**
	 * Left inset in pixels that centres the indicator image within one tab slot.
	 */
	float indicatorOffset;

	@Override
	public void onClick(View view) {
		boolean needFinish = false;
		if (view == confirmButton) {
			String inputTitle = titleView.getText().toString();
			String inputUrl = urlView.getText().toString();
			// Whitespace-only input counts as empty. The combined check comes first so that the
			// both-empty case gets its own message instead of the title message. Only when both
			// fields are filled is a result set and the activity finished; otherwise it stays
			// open.
			if (inputTitle.trim().length() == 0 && inputUrl.trim().length() == 0) {
				Toast.makeText(this, resourceHelper.getString(R.string.edit_address_and_title_not_empty),
						Toast.LENGTH_SHORT).show();
			} else if (inputTitle.trim().length() == 0) {
				Toast.makeText(this, resourceHelper.getString(R.string.edit_address_title_not_empty),
						Toast.LENGTH_SHORT).show();
			} else if (inputUrl.trim().length() == 0) {
				Toast.makeText(this, resourceHelper.getString(R.string.edit_address_url_not_empty), Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent data = new Intent();
				// The untrimmed text is returned, so surrounding spaces reach the caller as typed.
				data.putExtra(EXTRA_CREATE_QUICKACCESS_TITLE, inputTitle);
				data.putExtra(EXTRA_CREATE_QUICKACCESS_URL, inputUrl);
				if (editMode) {
					data.putExtra(EXTRA_ORIGIN_URL, originUrl);
				}
				setResult(RESULT_OK, data);
				needFinish = true;
			}
			if (needFinish) {
				finish();
			}
		} else if (view == clearButton) {
			// Clear empties both fields but leaves edit mode and originUrl untouched.
			titleView.setText("");
			urlView.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quickstart);

		String headTitle = resourceHelper.getString(R.string.title_quickstart);
		headerView = (TextView) findViewById(R.id.txt_header);
		headerView.setText(headTitle);
		super.setHeaderTitle(title);

		initViews();

		// Read after initViews, so the edit values replace the title and URL that initViews copied
		// from the create extras.
		Bundle extras = getIntent().getExtras();
		editMode = extras.getBoolean(QuickAccessFragment.EXTRA_IS_FOR_EDIT);
		if (editMode) {
			titleView.setText(extras.getString(QuickAccessFragment.EXTRA_TITLE_FOR_EDIT));
			urlView.setText(extras.getString(QuickAccessFragment.EXTRA_URL_FOR_EDIT));
			originUrl = extras.getString(QuickAccessFragment.EXTRA_URL_FOR_EDIT);
		}
	}

	/** 初始化视图控件 */
	@Override
	protected final void initViews() {
		titleView = (TextView) findViewById(R.id.edit_address_title);
		urlView = (TextView) findViewById(R.id.edit_address_url);
		title = intent.getStringExtra(EXTRA_CREATE_QUICKACCESS_TITLE);
		url = intent.getStringExtra(EXTRA_CREATE_QUICKACCESS_URL);
		titleView.setText(title);
		urlView.setText(url);

		getApplication();
		database = JKBrowserApplication.getDatabase();
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		final PagerAdapter pagerAdapter = new QuickStartPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// Builds one list per page: 0 is hot sites, 1 the bookmark cursor, and 2 (the default
		// branch) the history cursor. The order of this loop fixes the page order.
		for (int i = 0; i < 3; i++) {
			listView = new ListView(this);
			listView.setDivider(getResources().getDrawable(R.drawable.divider_line));
			listView.setCacheColorHint(0);
			listView.setSelector(R.drawable.list_selector_bg);

			switch (i) {
			case 0:
				bookmarkAdapter = new HotSiteAdapter(this, getApplicationContext());
				listView.setAdapter(bookmarkAdapter);
				break;

			case 1:
				// A cursor left over from an earlier call is closed before the field is
				// overwritten, so it is not leaked.
				if (dbCursor != null) {
					dbCursor.close();
				}
				// 获取所有书签数据库Cursor
				dbCursor = new BookmarkStore().queryFiles();
				SimpleCursorAdapter adapter = null;
				adapter = new SimpleCursorAdapter(this, R.layout.bookmark_item, dbCursor,
						new String[] { BookmarkStore.COLUMNS[0] }, new int[] { R.id.txt_title });
				adapter.setViewBinder(new HotSiteViewBinder(this));
				listView.setAdapter(adapter);
				break;

			default:
				if (historyCursor != null) {
					historyCursor.close();
				}
				// 获取历史记录数据库Cursor
				historyCursor = new HistoryDao().queryByPeriod(0);
				SimpleCursorAdapter adapter2 = null;
				adapter2 = new SimpleCursorAdapter(this, R.layout.bookmark_item, historyCursor,
						new String[] { HistoryDao.COLUMNS[0] }, new int[] { R.id.txt_title });
				adapter2.setViewBinder(new HistoryViewBinder(this));
				listView.setAdapter(adapter2);
				break;
			}

			// Every page shares the same item click listener.
			listView.setOnItemClickListener(itemClickListener);
			pages.add(listView); // 加入到viewPager中
		}
		// The pages were added after the adapter was set, so the pager must hear of them.
		pagerAdapter.notifyDataSetChanged();

		// initialize tab layout list
		tabLayouts = new ArrayList(3);
		SearchCategoryLayout tabLayout;
		tabLayout = (SearchCategoryLayout) findViewById(R.id.category1);
		tabLayout.setCategoryIndex(0);
		// Only the first tab starts selected, matching initialPage 0.
		tabLayout.setSelected(true);
		tabLayouts.add(tabLayout);
		tabLayout = (SearchCategoryLayout) findViewById(R.id.category2);
		tabLayout.setCategoryIndex(1);
		tabLayouts.add(tabLayout);
		tabLayout = (SearchCategoryLayout) findViewById(R.id.category3);
		tabLayout.setCategoryIndex(2);
		tabLayouts.add(tabLayout);

		// initialize indicator
		indicator = (ImageView) findViewById(R.id.horizontal_sliding_cursor);
		indicatorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.slide_cursor)
				.getWidth();
		// 获取分辨率宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// One slot per tab, so a third of the screen. For example, 720 px wide gives 240, and a 60
		// px cursor image gives (240 - 60) / 2 = 90 px.
		pageWidth = dm.widthPixels / 3;
		// The subtraction and halving use integer arithmetic before widening to float, so an odd
		// remainder is dropped: a 241 px slot and a 60 px image give 90, not 90.5.
		indicatorOffset = (pageWidth - indicatorWidth)
				/ 2;

		// set initial indicator position
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicator.setImageMatrix(matrix);

		// One handler instance serves both the tab views and onPageSelected, so tab taps and
		// swipes take the same path.
		handler = new TabSwitchHandler(this);
		// 循环注册标卡的事件
		Iterator tis = tabLayouts.iterator();
		while (tis.hasNext()) {
			SearchCategoryLayout ti = (SearchCategoryLayout) tis.next();
			ti.setHandler(handler);
		}
	}

	private Handler handler;
	Cursor cursor;
	Cursor historyCursor;
	Cursor dbCursor;
	private AdapterView.OnItemClickListener itemClickListener = new QuickStartItemClickListener(this);
	List pages = new ArrayList();

	@Override
	protected void onDestroy() {
		// The list adapters read from these cursors, so they are closed only here at teardown,
		// before the base class runs its own cleanup.
		if (cursor != null) {
			cursor.close();
		}
		if (dbCursor != null) {
			dbCursor.close();
		}
		if (historyCursor != null) {
			historyCursor.close();
		}
		super.onDestroy();
	}

	/** Shows the page of the tab just chosen (TabSwitchHandler sets initialPage first). */
	@Override
	public final void refreshViews() {
		viewPager.setCurrentItem(initialPage);
	}

	@Override
	protected final void setHeaderTitle(String title) {
		super.setHeaderTitle(title);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		// Reports the new page as a message with what 10 and arg1 set to the position, for the
		// shared tab handler to act on.
		Message msg = new Message();
		msg.what = 10;
		msg.arg1 = position;
		handler.sendMessage(msg);
	}

}
