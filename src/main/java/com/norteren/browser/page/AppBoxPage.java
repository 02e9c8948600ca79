/*
 * Shows the start page as a two-page ViewPager with a page indicator: the quick-access fragment
 * sits at position 0 and the app-box fragment at position 1. The constructor opens the pager at
 * the front page saved in preferences. onPageSelected records the selected position, and when
 * scrolling settles onPageScrollStateChanged tells the app-box fragment whether it is visible. A
 * title that matches one of the two page titles switches the pager to that page.
 */
package com.norteren.browser.page;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.norteren.browser.Logger;
import com.norteren.browser.R;
import com.norteren.browser.widget.AppBoxFragment;
import com.norteren.browser.widget.PageIndicator;
import com.norteren.mobile.controller.ControllerManager;

final class AppBoxPage extends WebPage implements ViewPager.OnPageChangeListener, TabManagerListener{
	
	private AppBoxPagerAdapter adapter;
	private ViewPager pager;
	private PageIndicator indicator;
	private String[] titles = null;
	private int defaultPage = 1;
	private int currentPage = 0;
	private final int threshold = 200;
	private View view;
	AppBoxFragment appBoxFragment;
	
	AppBoxPage(Context context) {
		super(context);
		view = LayoutInflater.from(context).inflate(R.layout.index_pager, null);
		Resources resources = view.getContext().getResources();
		// Takes entries 1 and 2 of index_titles so that titles[i] labels pager position i;
		// getTitle and onTitleChanged both index by that.
		titles = new String[]{resources.getStringArray(R.array.index_titles)[1], resources.getStringArray(R.array.index_titles)[2]};
		pager = (ViewPager) view.findViewById(R.id.view_pager);
		// The adapter constructor also assigns appBoxFragment on this page, so the field is set
		// before any scroll callback can use it.
		adapter = new AppBoxPagerAdapter(this, (FragmentActivity) context);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
		indicator = (PageIndicator) view.findViewById(R.id.indicator);
		indicator.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.indicator_background));
		indicator.setIndicatorDrawable(view.getContext().getResources().getDrawable(R.drawable.indicator_selected));
		indicator.setIndicatorSpacing((int)view.getContext().getResources().getDimension(R.dimen.indicator_spacing));
		indicator.setPageCount(pager.getAdapter().getCount());
		
		defaultPage = ControllerManager.getSettingManager().getPreferences().getFrontPage();
		int count = adapter.getCount();
		// Only a position the adapter has is applied, without animation; for example a saved value
		// of 1 with two pages opens the app-box page, while 5 is logged and the pager keeps its
		// first page.
		if(defaultPage>=0 && defaultPage<count) {
			pager.setCurrentItem(defaultPage, false);
		} else {
			Logger.logWarning("bad defaultpage: "+defaultPage);
		}
		indicator.setCurrentPage(defaultPage);
	}


	@Override
    public final View getView() {
	    return view;
    }

	@Override
    public final String getTitle() {
	    return titles[pager.getCurrentItem()];
    }

	@Override
    public final String getUrl() {
	    return PageFactory.START_PAGE;
    }

	@Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	    
    }

	@Override
    public final void onPageScrollStateChanged(int state) {
		// State 0 is ViewPager's idle state; position 1 holds the app-box fragment, so it is told
		// it is shown, and any other position tells it it is hidden.
		if(state==0) {
			if(currentPage == 1) {
				appBoxFragment.onPageShown();
			} else {
				appBoxFragment.onPageHidden();
			}
		}
    }

	@Override
    public final void onPageSelected(int position) {
		this.currentPage = position;
		indicator.setCurrentPage(position);
    }


	@Override
    public final void onTabAdded(TabManager host, BrowserTab tab) {}


	@Override
    public final void onTabRemoving(TabManager host, BrowserTab tab) {}


	@Override
    public final void onTabSelected(BrowserTab tab) {}


	@Override
    public final void onTabFocused(BrowserTab tab) {}


	@Override
    public final void onUrlChanged(TabManager host, String url) {}


	@Override
    public final void onPageStarted(TabManager host) {}


	@Override
    public final void onProgressChanged(int progress) {}


	@Override
    public final void onFavIconChanged(BitmapDrawable icon) {}


	@Override
    public final void onFavIconReceived(BitmapDrawable icon) {
	    
    }


	@Override
    public final void onTitleChanged(String title) {
		if(title != null) {
			// The case-sensitive match and the current-item check mean a title moves the pager
			// only to a page it is not already on, with the default smooth scroll.
			if(title.equals(titles[0]) && pager.getCurrentItem()!=0) {
				pager.setCurrentItem(0);
			} else if(title.equals(titles[1]) && pager.getCurrentItem()!=1) {
				pager.setCurrentItem(1);
			}
		}
    }


	@Override
    public final void onNavigationChanged() {
	    
    }
}
