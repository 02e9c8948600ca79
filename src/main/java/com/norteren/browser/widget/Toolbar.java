package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.norteren.browser.R;
import com.norteren.browser.content.MenuIcon;
import com.norteren.browser.page.BrowserTab;
import com.norteren.browser.page.TabManager;
import com.norteren.browser.page.TabManagerListener;
import com.norteren.browser.util.ModeSettings;

/**
 * The bottom toolbar: two pages of items (back/stop, forward, home, tabs, menu; voice and gesture
 * input). Each item view holds its MenuIcon as tag and reports clicks to itemSelectedListener.
 * While a page loads, item 11 shows "stop"; afterwards back and forward follow the current tab's
 * history.
 */
public final class Toolbar extends ViewPager implements TabManagerListener {
	final View[] pages = new View[2];
	ToolbarItemSelectedListener itemSelectedListener;
	private final View.OnClickListener itemClickListener = new ToolbarItemClickListener(this, (byte) 0);

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		pages[0] = inflater.inflate(R.layout.jk_toolbar_page1_layout, this, false);
		pages[1] = inflater.inflate(R.layout.jk_toolbar_page2_layout, this, false);
		bindItem(pages[0], R.id.menu_backward, 11);
		bindItem(pages[0], R.id.menu_forward, 12);
		bindItem(pages[0], R.id.menu_home, 1);
		bindItem(pages[0], R.id.menu_multi_win, 7);
		bindItem(pages[0], R.id.menu_more, 99);
		bindItem(pages[1], R.id.jk_menu_voice, 31);
		bindItem(pages[1], R.id.menu_gesture, 32);
		pages[0].findViewById(R.id.toolbar_next_index).setOnClickListener(new ToolbarSecondTabClickListener(this));
		pages[1].findViewById(R.id.toolbar_pre_index).setOnClickListener(new ToolbarFirstTabClickListener(this));
		setAdapter(new ToolbarPagerAdapter(this, (byte) 0));
	}

	private void bindItem(View page, int viewId, int iconId) {
		ImageView view = (ImageView) page.findViewById(viewId);
		MenuIcon icon = MenuIcon.get(iconId);
		view.setImageDrawable(icon.drawable);
		view.setTag(icon);
		view.setOnClickListener(itemClickListener);
		icon.setView(view);
	}

	public final void setItemSelectedListener(ToolbarItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	/**
	 * The history changed (a page was recorded, or the tab went back or forward).
	 */
	@Override
	public final void onPageStarted(TabManager manager) {
		ModeSettings.applyDisplaySettings(manager.getCurrentTab());
	}

	@Override
	public final void onProgressChanged(int progress) {
	}

	@Override
	public final void onUrlChanged(TabManager manager, String url) {
	}

	@Override
	public final void onTitleChanged(String title) {
	}

	@Override
	public final void onFavIconChanged(BitmapDrawable favIcon) {
	}

	@Override
	public final void onFavIconReceived(BitmapDrawable favIcon) {
	}

	@Override
	public final void onTabAdded(TabManager manager, BrowserTab tab) {
	}

	@Override
	public final void onTabSelected(BrowserTab tab) {
		ModeSettings.applyDisplaySettings(tab);
	}

	@Override
	public final void onTabRemoving(TabManager manager, BrowserTab tab) {
	}

	/**
	 * A load started in the current tab: item 11 becomes "stop".
	 */
	@Override
	public final void onNavigationChanged() {
		MenuIcon.setState(11, 15);
	}

	/**
	 * The current tab finished its load: back and forward follow its history again.
	 */
	@Override
	public final void onTabFocused(BrowserTab tab) {
		ModeSettings.applyDisplaySettings(tab);
	}
}
