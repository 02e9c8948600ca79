/*
 * Confirm-button handler for the account login dialog; through AccountFragment.refreshPoints it
 * restarts the points refresh and cancels any unfinished earlier run.
 */
package com.norteren.browser.widget;

import android.content.DialogInterface;

final class SyncDialogListener implements  DialogInterface.OnClickListener{
    final AccountFragment fragment;
    SyncDialogListener (AccountFragment accountfragment){
    	fragment = accountfragment;	
    }
     
    @Override
    public final void onClick(DialogInterface dialog, int whichbutton)
    {
        AccountFragment.refreshPoints(fragment);
    }
}
