/*
 * Shows bookmarks and history as two fragment pages in a ViewPager, with two text tabs above it
 * and a sliding indicator image. Tab clicks go to TabClickListener and swipes to
 * TabPageChangeListener, both built with this activity. The two fragments are taken from the
 * adapter at creation and exposed through getters, and one reusable progress dialog is offered to
 * callers.
 */
package com.norteren.browser;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 书签/历史界面
 * 
 */
public class JKBookmarkAndHistoryActivity extends BaseListActivity {
	ViewPager viewPager;
	TextView bookmarkTab;
	TextView historyTab;
	ImageView indicator;
	private BookmarkFragment bookmarkFragment;
	private BookmarkHistoryFragment historyFragment;
	/* 呈现出来的图片的长度 */
	int indicatorWidth;

	/* 动画图片的偏移量 */
	int indicatorOffset = 0;
	int tabIndex = 0;
	/**
	 * 显示进度条
	 */
	private ProgressDialog progressDialog;

	@Override
	public final void refreshList() {

	}

	/**
	 * 显示进度条
	 * 
	 * @param message
	 */
	public final void showProgress(String message) {
		// The dialog is created on first use and then reused, so later calls only change its
		// message.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	public final void dismissProgress() {
		// Does nothing when no dialog was created or it is not showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bookmarkandhistory);

		bookmarkTab = (TextView) findViewById(R.id.bookmark_tab);
		historyTab = (TextView) findViewById(R.id.history_tab);
		TabClickListener tabClickListener = new TabClickListener(this);
		bookmarkTab.setOnClickListener(tabClickListener);
		historyTab.setOnClickListener(tabClickListener);

		indicator = (ImageView) findViewById(R.id.horizontal_sliding_cursor);
		indicatorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.iconpunkongbai)
				.getWidth();
		// 获取分辨率宽度
		float x;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centres the indicator in half the screen width using integer pixels: a 720 px screen and
		// a 60 px image give (360 - 60) / 2 = 150.
		x = (dm.widthPixels / 2 - indicatorWidth) / 2;
		indicatorOffset = (int) x;
		// 左移该动画的距离
		Matrix matrix = new Matrix();
		matrix.postTranslate(indicatorOffset, 0);
		indicator.setImageMatrix(matrix);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		BookmarkPagerAdapter adapter = new BookmarkPagerAdapter(this, (FragmentActivity) viewPager
				.getContext());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

		// The fragments are fetched once from the adapter and kept for the getters. Positions 0
		// and 1 must hold the bookmark and history fragments, or these casts throw.
		bookmarkFragment = (BookmarkFragment) adapter.getItem(0);
		historyFragment = (BookmarkHistoryFragment) adapter.getItem(1);
	}

	public final BookmarkFragment getBookmarkFragment() {
		return bookmarkFragment;
	}

	public final BookmarkHistoryFragment getHistoryFragment() {
		return historyFragment;
	}

}
