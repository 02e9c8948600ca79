/*
 * Sends one KEYCODE_CLEAR press and release through Instrumentation on whichever thread runs it,
 * and logs the error instead of throwing if the send fails.
 */
package com.norteren.browser.util;

import android.app.Instrumentation;
import android.view.KeyEvent;

import com.norteren.browser.Logger;

final class KeyRunnable implements Runnable
{
	final int keyCode = KeyEvent.KEYCODE_CLEAR;

	@Override
	public final void run()
	{
		try
		{
			Instrumentation instrumentation = new Instrumentation();
			instrumentation.sendKeyDownUpSync(keyCode);
		}
		catch (Exception e)
		{
			Logger.logError(e.toString());
		}
	}
}
