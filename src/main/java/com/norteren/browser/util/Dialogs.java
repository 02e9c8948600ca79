/*
 * Builds and shows AlertDialogs: an exit confirmation whose "no" button only dismisses, a
 * two-button message whose buttons go to the caller's listeners, and an external storage check
 * that explains why storage cannot be used. Each method shows its dialog and returns at once,
 * without waiting for the user's choice.
 */
package com.norteren.browser.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.norteren.browser.R;

public final class Dialogs {
	private static String cachedTextA = null;
	private static String cachedTextB = null;
	private static String cachedTextC = null;
	private static String cachedTextD = null;
	private static String cachedTextE = null;
	private static String cachedTextF = null;
	private static int cachedIntG = -1;
	private static int cachedIntH = -1;
	private static int cachedIntI = -1;

	public static void showConfirmDialog(Context context, DialogInterface.OnClickListener ocl) {
		AlertDialog.Builder param = new AlertDialog.Builder(context);
		param.setCancelable(true);
		param.setIcon(R.drawable.icon);
		param.setTitle(context.getResources().getString(R.string.dialog_confirm_exit));
		param.setMessage(context.getResources().getString(R.string.dialog_confirm_message));
		param.setInverseBackgroundForced(true);
		param.setPositiveButton(context.getResources().getString(android.R.string.yes), ocl);
		// Only the positive button reaches the caller's listener; the negative one just closes the
		// dialog.
		param.setNegativeButton(context.getResources().getString(android.R.string.no), new DismissListener());
		param.create().show();
	}

	public static void showMessageDialog(Context context, String title, String message, DialogInterface.OnClickListener ocl1,
			DialogInterface.OnClickListener ocl2) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(context.getResources().getString(R.string.proceed_continue), ocl1);
		builder.setNegativeButton(context.getResources().getString(android.R.string.cancel), ocl2);
		builder.create().show();
	}

	public static boolean isSdCardMounted(Context context)
	{
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts as usable; any other state, such as MEDIA_SHARED while storage
		// is shared over USB, shows the alert and returns false.
		if (state.equals(Environment.MEDIA_MOUNTED))
			return true;
		int messageResource = state.equals(Environment.MEDIA_SHARED) ? R.string.sdcard_shared_message : R.string.sdcard_unavailable_title;
		// The button has a null listener, so pressing it simply closes the dialog; the false
		// result is returned without waiting for that.
		new AlertDialog.Builder(context).setTitle(R.string.sdcard_unavailable_title).setIcon(android.R.drawable.ic_dialog_alert).setMessage(messageResource).setPositiveButton(android.R.string.yes, null).show();

		return false;
	}
}
