/*
 * Cancel-button handler for the account login dialog; its onClick does nothing, so pressing cancel
 * only closes the dialog.
 */
package com.norteren.browser.widget;

import android.content.DialogInterface;

final class DialogCancelListener implements  DialogInterface.OnClickListener{
    final AccountFragment fragment;
    DialogCancelListener (AccountFragment accountfragment){
    	fragment = accountfragment;	
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
