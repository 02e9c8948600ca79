/*
 * Listens for the skin-change broadcast on behalf of a SkinDelegate, marking it stale and
 * refreshing it at once when its activity is the top activity.
 */
package com.norteren.browser.skin;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SkinChangeReceiver extends BroadcastReceiver
{
  final SkinDelegate delegate;

  SkinChangeReceiver(SkinDelegate skinDelegate)
  {
    this.delegate = skinDelegate;
  }

	public final void onReceive(Context paramContext, Intent paramIntent) {
		if ("com.norteren.browser.skin.change".equals(paramIntent.getAction())) {
			// The flag stays set when no refresh happens here, so a later refreshIfNeeded call
			// applies the skin.
			delegate.needsRefresh = true;
			ActivityManager aManager = (ActivityManager) delegate.activity
					.getSystemService(Context.ACTIVITY_SERVICE);
			String activityClassName = aManager
					.getRunningTasks(1).get(0).topActivity.getClassName();
			// 皮肤刷新：如果当前的activity不是自己，就不刷新自己的图片
			if (delegate.activity.getClass().getName()
					.equals(activityClassName)) {
				delegate.refresh();
			}
		}
	}
}
