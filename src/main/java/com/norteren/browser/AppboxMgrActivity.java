package com.norteren.browser;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.ListView;

import com.norteren.browser.bookmark.Category;
import com.norteren.browser.database.BrowserDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the app box: the categories in a strip (AppboxAdapter) and one page per category listing
 * its items (AppboxItemAdapter); ticking an item marks it needed, unticking removes it. Choosing a
 * category shows its page.
 */
public class AppboxMgrActivity extends Activity {
	List categories = new ArrayList();
	List items = new ArrayList();
	List pageViews = new ArrayList();
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jk_appbox_mgr_layout);
		setTitle(R.string.appbox_manage_activity_title);
		categories = BrowserDatabase.getInstance().getAppBoxCategories();
		items = categories;
		for (int i = 0; i < categories.size(); i++) {
			ListView list = new ListView(this);
			list.setAdapter(new AppboxItemAdapter(this, (Category) categories.get(i)));
			list.setOnItemClickListener(new AppboxItemClickListener(this));
			pageViews.add(list);
		}
		pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new AppboxPagerAdapter(this));
		Gallery gallery = (Gallery) findViewById(R.id.gallery_appbox_mgr);
		gallery.setAdapter(new AppboxAdapter(this));
		gallery.setOnItemSelectedListener(new SpinnerSelectionListener(this));
	}
}
