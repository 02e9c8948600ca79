/*
 * Routes clicks on the account screen's sync label to AccountFragment.startDataSync and on its
 * refresh view to AccountFragment.refreshPoints; any other view id is ignored.
 */
package com.norteren.browser.widget;

import android.view.View;

import com.norteren.browser.R;

final class AccountClickListener implements android.view.View.OnClickListener
{
    final AccountFragment fragment;

    AccountClickListener(AccountFragment fragment1)
    {
    	super();
    	fragment = fragment1;
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.sync_label:
			AccountFragment.startDataSync(fragment);
		      break;
		case R.id.refresh_points:
			 AccountFragment.refreshPoints(fragment);
		     break;
		default:
		     break;
		}
	}
}
