/*
 * Supplies the two pages of the bookmark-and-history pager, a BookmarkFragment at position 0 and a
 * BookmarkHistoryFragment at position 1. Both are created once, in the constructor, and handed out
 * by index.
 */
package com.norteren.browser;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class BookmarkPagerAdapter extends FragmentStatePagerAdapter
{
	/**
	 * Filled only in the constructor. Its order fixes the page positions that TabClickListener
	 * selects as 0 and 1.
	 */
	private List<Fragment> fragments = null;
    final JKBookmarkAndHistoryActivity activity;

    public BookmarkPagerAdapter(JKBookmarkAndHistoryActivity jkbookmarkandhistoryactivity, FragmentActivity fragmentactivity)
    {
    	super(fragmentactivity.getSupportFragmentManager());
        activity = jkbookmarkandhistoryactivity;
        fragments = new ArrayList<Fragment>();
        fragments.add(new BookmarkFragment());
        fragments.add(new BookmarkHistoryFragment());

    }

    @Override
    public final int getCount()
    {
        return fragments.size();
    }

	@Override
	public final Fragment getItem(int position) {
		// Returns the same instance on every call for a position. An index outside 0..1 throws.
		return fragments.get(position);
	}
}
