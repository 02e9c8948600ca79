/*
 * Pages a ViewPager through the activity's pageViews list. Each page's view is added to the pager
 * when requested and serves as its own key object, and the page count follows the list's size.
 */
package com.norteren.browser;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class AppboxPagerAdapter extends PagerAdapter {
    final AppboxMgrActivity activity;

    AppboxPagerAdapter(AppboxMgrActivity activity) {
        this.activity = activity;
    }

    /**
     * Removes the view found at position in pageViews rather than the object passed in, so the
     * list must keep its order while pages are attached.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.pageViews.get(position));
    }

    @Override
    public final int getCount() {
        return activity.pageViews.size();
    }

    /**
     * Returns the same view it adds, so the identity test in isViewFromObject matches each page to
     * its key.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
};
