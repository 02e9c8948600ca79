/*
 * Supplies the pager's fragments in a fixed order, QuickAccessFragment then AppBoxFragment,
 * creating both once in the constructor and returning the same instances from getItem.
 */
package com.norteren.browser.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norteren.browser.widget.AppBoxFragment;
import com.norteren.browser.widget.QuickAccessFragment;

import java.util.ArrayList;
import java.util.List;

final class AppBoxPagerAdapter extends FragmentStatePagerAdapter {
	
	final AppBoxPage owner;
	
	@SuppressWarnings("unchecked")
	private List fragments = null;

	@SuppressWarnings({ "unchecked", "rawtypes" })
    public AppBoxPagerAdapter(AppBoxPage host, FragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		this.owner = host;
		fragments = new ArrayList();
		fragments.add(new QuickAccessFragment());
		// Hands the app-box fragment to the owning page, which calls it when scrolling settles.
		host.appBoxFragment = new AppBoxFragment();
		fragments.add(host.appBoxFragment);
	}

	@Override
	public final int getCount() {
		// Always two, since the list is filled only in the constructor.
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return (Fragment)fragments.get(position);
	}
}
