package com.norteren.browser;

import android.view.View;

import com.norteren.browser.database.HistoryDao;
import com.norteren.mobile.controller.ControllerManager;

final class ExitClickListener
    implements android.view.View.OnClickListener
{

    final JKBrowserActivity activity;

    ExitClickListener(JKBrowserActivity jkbrowseractivity)
    {
        activity = jkbrowseractivity;
    }

    @Override
    public final void onClick(View view)
    {
    	if(activity.moreMenu.isFirstChecked()){
			ControllerManager.getSettingManager().getPreferences().setClearHistory(true);
			HistoryDao dao = new HistoryDao();
			// When the first box is checked, history is deleted by period 5 right away on this
			// thread. The cache choice is only stored as a preference here.
			dao.deleteByPeriod(5);
		}else{
			ControllerManager.getSettingManager().getPreferences().setClearHistory(false);
		}
		if(activity.moreMenu.isSecondChecked()){
			ControllerManager.getSettingManager().getPreferences().setClearCache(true);
		}else{
			ControllerManager.getSettingManager().getPreferences().setClearCache(false);
		}
		activity.moreMenu.isFirstChecked();
        activity.finish();
    }
}
