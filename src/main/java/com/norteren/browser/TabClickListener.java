package com.norteren.browser;

import android.view.View;

public final class TabClickListener
    implements android.view.View.OnClickListener
{

    final JKBookmarkAndHistoryActivity activity;

    public TabClickListener(JKBookmarkAndHistoryActivity jkbookmarkandhistoryactivity)
    {
        activity = jkbookmarkandhistoryactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	// Tab labels only switch pages; TabPageChangeListener then updates the colours and the
    	// indicator. Other IDs are ignored.
    	switch(view.getId()){
    		case R.id.bookmark_tab:
    			activity.viewPager.setCurrentItem(0);
    			break;
    		case R.id.history_tab:
    			activity.viewPager.setCurrentItem(1);
    			break;
    	}
    }
}
