package com.norteren.browser;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the activity's prebuilt pages as pager pages. The list is read on every call, so its
 * size and order must stay in step with the pager.
 */
final class QuickStartPagerAdapter extends PagerAdapter
{
    final JKAddQuickStartActivity activity;


    QuickStartPagerAdapter(JKAddQuickStartActivity jkaddquickstartactivity)
    {
        activity = jkaddquickstartactivity;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        ((ViewPager)viewgroup).removeView((View)activity.pages.get(i));
    }

    @Override
    public final int getCount()
    {
        return activity.pages.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        ((ViewPager)viewgroup).addView((View)activity.pages.get(i));
        return activity.pages.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        // Each page object is the view itself, so identity is the match.
        return view == obj;
    }
}
