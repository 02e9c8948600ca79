/*
 * Sets or clears a per-window brightness override for night mode and reads the system
 * automatic-brightness setting; the night state comes from stored preferences.
 */
package com.norteren.browser.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.norteren.mobile.controller.ControllerManager;

public final class BrightnessUtils
{
	private static void setScreenBrightness(int percentage, Activity activity)
	{
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		float value = percentage;
		if (percentage < 0)
		{
			params.screenBrightness = -1f;
		}
		else
		{
			// Float division maps 0..255 onto the 0..1 window range, so the night value 20 gives
			// 20/255 ≈ 0.078; a negative input instead yields -1, which leaves the window on
			// system brightness.
			params.screenBrightness = value / 255;
		}
		activity.getWindow().setAttributes(params);
	}

	public static boolean isNightModeEnabled()
	{
		return ControllerManager.getSettingManager().getPreferences().isNightMode();
	}

	public static boolean isAutoBrightness(Activity activity, boolean fallback)
	{
		boolean automatic = fallback;
		try
		{
			// Mode 1 is automatic; if the setting is missing, the caller's fallback is returned.
			automatic = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == 1;
		}
		catch (Settings.SettingNotFoundException e)
		{
			e.printStackTrace();
		}
		return automatic;
	}

	public static void applyBrightnessOverride(Activity activity, boolean nightMode)
	{
		if (nightMode)
			setScreenBrightness(20, activity);
		else
			setScreenBrightness(-1, activity);
	}
}
