/*
 * Menu shown as a pane over the page: a strip of tab labels, a ViewPager and three four-column
 * grids, one per tab, each with its own MenuItemAdapter and item click listener. onFinishInflate
 * wires these together, and the tab and page listeners keep the selected tab's color and indicator
 * image in step with the pager. The pane registers with the main preferences and refreshes all
 * three adapters when certain keys change. Hiding it also notifies the MenuCallback, and the Back
 * key hides it.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.mobile.controller.ControllerManager;
import com.norteren.mobile.preferences.MainPreferences;
import com.norteren.mobile.preferences.PreferenceKeys;
import com.norteren.mobile.preferences.PreferenceObserver;

/**
 * Menu pane is a custom implementation of menu display. It implements 
 * onKeyDown event to replace the internal key handling of menu pane. 
 *
 */
public class MenuPane extends FrameLayout implements PreferenceObserver {
	
	/**
	 * Menu item ids shown on each of the three tabs.
	 */
	static final int[][] tabItemIds = {
		{2, 10, 4, 8, 30, 23},
		{26, 24},
		{15, 19, 21, 22, 6, 5}
	};
	/**
	 * Tab handler determines which grid view we should display.
	 */
	LinearLayout tabStrip;
	ViewPager viewPager;
	/**
	 * Both arrays have three slots, one per tab, matching the three rows of tabItemIds;
	 * onFinishInflate fills them.
	 */
	GridView [] pages = new GridView [3];
	MenuItemAdapter [] pageAdapters = new MenuItemAdapter [3];
	MenuCallback panelCallback = null;
	private ImageView indicator = null;
	MainPreferences prefsManager = null;
	private android.view.View.OnClickListener tabClickListener = new MenuTabClickListener(this);
	private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new MenuPageChangeListener(this);
	/**
	 * Field initializers run after the FrameLayout constructor, so getResources already works
	 * here.
	 */
	private int selectedColor = getResources().getColor(R.color.menu_pane_tab_selected_color);
	private int normalColor = getResources().getColor(R.color.menu_pane_tab_normal_color);

	public MenuPane(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers the pane with the preferences so onPreferenceChanged can refresh the grids.
		prefsManager = ControllerManager.getSettingManager().getPreferences();
		prefsManager.addObserver(this);
	}
	
	void setTabBackground(int select) {
		// Every tab child must be a TextView; the chosen one gets the selected color and all
		// others the normal color.
		int count = tabStrip.getChildCount();
		for (int i=0; i<count; i++) {
			View child = tabStrip.getChildAt(i);
			if (i!=select) {
				((TextView)child).setTextColor(normalColor);
			} else {
				((TextView)child).setTextColor(selectedColor);
			}
		}
		
		// Tab 0 gets the left indicator image, tab 1 the middle one, and any other value the right
		// one.
		if (select==0) {
			indicator.setImageResource(R.drawable.tab_blue_indicator_left);
		} else if (select==1) {
			indicator.setImageResource(R.drawable.tab_blue_indicator_middle);
		}else{
			indicator.setImageResource(R.drawable.tab_blue_indicator_right);
		}
	}

	/**
	 * Refreshes the items of every page.
	 */
	void notifyAllAdapters() {
		for (int i=0; i<pageAdapters.length; i++) {
			pageAdapters[i].notifyDataSetChanged();
		}
	}
	
	public final void setPanelCallback(MenuCallback callback) {
		panelCallback = callback;
	}
	
	/* (non-Javadoc)
	 * @see com.norteren.mobile.preferences.PreferenceObserver#onPreferenceChanged(java.lang.String)
	 */
	@Override
	public final void onPreferenceChanged(String key) {
		// The key must not be null; keys outside this list leave the grids unchanged.
		if (key.equals("privacymode") ||
				key.equals(PreferenceKeys.imageKey) ||
				key.equals("nightmode") ||
				key.equals("fullscreen") ||
				key.equals("apphasnew") ||
				key.equals("skinhasnew") ||
				key.equals("extensionhasnew")) {
			pageAdapters[0].notifyDataSetChanged();
			pageAdapters[1].notifyDataSetChanged();
			pageAdapters[2].notifyDataSetChanged();
		}
	}
	
	public final boolean hideIfVisible() {
		boolean result = false;
		// Only VISIBLE counts, so a pane that is INVISIBLE or GONE returns false and hide is not
		// called.
		if (getVisibility()==View.VISIBLE) {
			hide();
			result = true;
		}
		
		return result;
	}
	
	public final boolean isMenuVisible() {
		return getVisibility()==VISIBLE;
	}

	public final void hide() {
		setVisibility(GONE);
		// The callback runs on every hide, even when the pane was already gone.
		if (panelCallback != null) {
			panelCallback.onMenuHide();
		}
	}
	
	public final void show() {
		setVisibility(VISIBLE);
	}

	/**
	 * open and close name what happens to the page under the pane: open uncovers it (the pane
	 * hides), close covers it with the pane. isOpen tells whether the pane is showing, so the view
	 * states can toggle it.
	 */
	public final void open() {
		hide();
	}

	public final void close() {
		show();
	}

	public final boolean isOpen() {
		return isMenuVisible();
	}

	/**
	 * Drops the grids' pressed or chosen item, so a reopened pane shows none highlighted.
	 */
	final void clearHighlightedItem() {
		for (int i=0; i<pages.length; i++) {
			pages[i].clearChoices();
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		Resources resources = getContext().getResources();
		// One label string is needed for each tab child, in the same order.
		String [] categories = resources.getStringArray(R.array.menu_categories);
		
		setOnClickListener(new MenuCloseListener(this));
		tabStrip = (LinearLayout) findViewById(R.id.menu_tab_bar);
		int count = tabStrip.getChildCount();
		for (int i=0; i<count; i++) {
			tabStrip.getChildAt(i).setOnClickListener(tabClickListener);
			((TextView)tabStrip.getChildAt(i)).setText(categories[i]);
		}
		
		viewPager = (ViewPager) findViewById(R.id.menu_viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(new MenuPagerAdapter(this));
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i=0; i<pages.length; i++) {
			pages[i] = (GridView) inflater.inflate(R.layout.menu_grid_view, null);
			// Each grid gets its own listener, with category set to that grid's tab position.
			MenuGridItemClickListener listener = new MenuGridItemClickListener(this);
			listener.category = i;
			pages[i].setOnItemClickListener(listener);
		}
		// generate menu items
		for (int i=0; i<pageAdapters.length; i++) {
			pageAdapters[i] = new MenuItemAdapter(this, getContext(), i);
			// Each adapter is built with its tab index, and every grid uses four columns.
			pages[i].setNumColumns(4);
			pages[i].setAdapter(pageAdapters[i]);
		}
		
		indicator = (ImageView) findViewById(R.id.menu_tab_selector);
		// Runs after indicator is found, because setTabBackground sets its image.
		setTabBackground(0);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, and hides the pane; all other keys go to the FrameLayout
		// handling.
		boolean state = true;
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// hide current menu
			hide();
			break;
			
		default:
			state = super.onKeyDown(keyCode, event);
			break;
		}
		
		return state;
	}

	static class MenuPaneViewPager extends ViewPager {
		private int downX;
		private int downY;
		/**
		 * Static, so every instance shares the value set by the most recent constructor.
		 */
		private static int touchSlop = 0;
		
		public MenuPaneViewPager(Context context, AttributeSet attrs) {
			super(context, attrs);
			// A third of the system touch slop: a scaled slop of 24 px gives 8 px.
			touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()/3;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			final int x = (int)ev.getX();
			final int y = (int)ev.getY();
			
			boolean result;
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN :
				// The down position is kept so later move events can measure how far the finger
				// has gone on each axis.
				this.downX = x;
				this.downY = y;
				result = super.onInterceptTouchEvent(ev);
				break;
			
			case MotionEvent.ACTION_UP:
				result = super.onInterceptTouchEvent(ev);
				break;

			case MotionEvent.ACTION_MOVE:
				final int absDxy = Math.abs(this.downX - x);
				final int absDyy = Math.abs(this.downY - y);
				// While either axis has moved less than touchSlop, ViewPager's own logic decides.
				// Once both exceed it (for example dx 10 and dy 10 with a slop of 8), the move
				// goes straight to onTouchEvent, so diagonal drags page the menu.
				if (absDxy < touchSlop || absDyy < touchSlop) {
					result = super.onInterceptTouchEvent(ev);
				} else {
					result = super.onTouchEvent(ev);
				}
				break;
				
			default:
				result = super.onInterceptTouchEvent(ev);
				break;
			}
			
			return result;
		}
	}
}
