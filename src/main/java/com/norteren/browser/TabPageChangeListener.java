package com.norteren.browser;

import android.view.animation.TranslateAnimation;

public final class TabPageChangeListener
    implements android.support.v4.view.ViewPager.OnPageChangeListener
{

    final JKBookmarkAndHistoryActivity activity;

    public TabPageChangeListener(JKBookmarkAndHistoryActivity jkbookmarkandhistoryactivity)
    {
        activity = jkbookmarkandhistoryactivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public final void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public final void onPageSelected(int i)
    {
        TranslateAnimation translateanimation = null;
        switch(i)
        {
        default:
            break;

        case 0:
        	if(activity.tabIndex == 1){
        		activity.historyTab.setTextColor(activity.getResources().getColor(R.color.openalert_background));
        		activity.bookmarkTab.setTextColor(0xffffffff);
        		// Slides back from x = indicatorWidth + 3 × indicatorOffset to 0. For example,
        		// width 100 and offset 10 start the slide at 130.
        		translateanimation = new TranslateAnimation(activity.indicatorWidth + activity.indicatorOffset * 3, 0.0F, 0.0f, 0.0f);
        	}
        	break;
        case 1:
        	if(activity.tabIndex == 0){
        		activity.bookmarkTab.setTextColor(activity.getResources().getColor(R.color.openalert_background));
        		activity.historyTab.setTextColor(0xffffffff);
        		// Starts at indicatorOffset and ends at indicatorWidth + 3 × indicatorOffset, the
        		// same x the page-0 slide starts from.
        		translateanimation = new TranslateAnimation(activity.indicatorOffset, activity.indicatorWidth + activity.indicatorOffset * 3, 0.0F, 0.0f);
        	}
        	break;
        }
        // Stored before the animation starts, so the next selection knows which tab it is leaving.
        activity.tabIndex = i;
        // setFillAfter keeps the indicator at its end position once the 200 ms slide finishes.
        translateanimation.setFillAfter(true);
        translateanimation.setDuration(200L);
        activity.indicator.startAnimation(translateanimation);
    }
}
