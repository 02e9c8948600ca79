/*
 * Shows a toast when the active network's type changes. On the first change to Wi-Fi or WiMAX in
 * the process it also starts a StartImageTask. The static fields keep this state across receiver
 * instances for the life of the process.
 */
package com.norteren.browser.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.norteren.browser.R;
import com.norteren.browser.core.StartImageTask;

public class NetworkReceiver extends BroadcastReceiver {
	private static int initCount = 0;
	private static int connectCount = 0;
	/**
	 * Starts at -100 so that the first broadcast with an active network counts as a change.
	 */
	private static int lastNetworkType = -100;

	@Override
	public void onReceive(Context context, Intent intent) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		// A broadcast with no active network leaves lastNetworkType unchanged. Dropping Wi-Fi and
		// reconnecting to Wi-Fi therefore shows no new toast, while going from Wi-Fi to mobile
		// does.
		if (networkInfo != null && networkInfo.getType() != lastNetworkType) {
			lastNetworkType = networkInfo.getType();
			networkInfo.getSubtype();
			switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
				Toast.makeText(
						context,
						context.getString(R.string.connect_success, context
								.getString(R.string.cell_data_connection)),
						Toast.LENGTH_LONG).show();
				break;
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_WIMAX:
				Toast.makeText(
						context,
						context.getString(R.string.connect_success,
								networkInfo.getTypeName()), Toast.LENGTH_LONG)
						.show();
				connectCount++;
				if (connectCount == 1) {
					new StartImageTask(context).execute(context);
				}
				break;
			default:
				break;
			}
		}
	}
}
