/*
 * Handles codes given to its a(int, e) method once AppSetup registers it: code 0 passes the stored
 * context and the e value to a_2.a, codes 1 to 3 each show a short toast, and any other code does
 * nothing.
 */
package com.norteren.browser.util;

import android.content.Context;
import android.widget.Toast;

import com.norteren.browser.R;
import com.umeng.b.a_2;
import com.umeng.b.e;

final class ToastCallback implements com.umeng.b.d
{
	final Context context;
	ToastCallback(Context context)
	{
		this.context = context;
	}

	@Override
	public final void a(int code, e ei)
	{
		switch (code)
		{
		default:
			break;
		case 0:
			a_2.a(context, ei);
			break;
		case 1:
			Toast.makeText(context, R.string.is_newest, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(context, R.string.has_no_wifi, Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(context, R.string.timeout, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
