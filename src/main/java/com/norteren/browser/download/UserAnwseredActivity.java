/*
 * Activity that only shows a dialog. It sets the recovery hint, then puts the static message into
 * the content view; DownloadCallback.onMessage must set that message before starting the activity.
 * Confirm goes to ForwardClickListener and close goes to DismissClickListener, and each is given
 * this activity and the dialog.
 */
package com.norteren.browser.download;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.widget.CustomDialog;

public class UserAnwseredActivity extends Activity
{
	public static String message;
	public static View.OnClickListener confirmListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		CustomDialog dialog = new CustomDialog(this);
		dialog.showCentered();
        
        dialog.setContentLayout(R.layout.update_dialog);
        dialog.setMessage(getString(R.string.download_manager_recover_hint));
        dialog.setWindowBackground(R.color.transparent);
        TextView msgView = (TextView) dialog.findViewById(R.id.content);
        msgView.setText(UserAnwseredActivity.message);
        dialog.setConfirmListener(new ForwardClickListener(this, dialog));
        dialog.setCloseListener(new DismissClickListener(this, dialog));
	}

}
