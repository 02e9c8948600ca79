/*
 * Result listener created by BindEmailFragment.startSocialLogin for platform code 2: a(Bundle)
 * starts the third-party login task with code 2, and a(k) shows the received object's message in a
 * toast.
 */
package com.norteren.browser.widget;

import android.os.Bundle;
import android.widget.Toast;

final class TencentLoginListener implements com.umeng.api.a.p {
	final BindEmailFragment fragment;

	TencentLoginListener(BindEmailFragment bindemailfragment) {
		super();
		fragment = bindemailfragment;
	}

	@Override
	public final void a(Bundle bundle) {
		fragment.startThirdPartyLogin(2);
	}

	@Override
	public final void a(com.umeng.api.a.k k1) {
		Toast.makeText(fragment.activity, k1.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
