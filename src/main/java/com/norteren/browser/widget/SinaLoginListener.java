/*
 * Result listener created by BindEmailFragment.startSocialLogin for platform code 1: a(Bundle)
 * starts the third-party login task with code 1, and a(k) shows the received object's message in a
 * toast.
 */
package com.norteren.browser.widget;

import android.os.Bundle;
import android.widget.Toast;

final class SinaLoginListener implements com.umeng.api.a.p {
	final BindEmailFragment fragment;

	SinaLoginListener(BindEmailFragment bindemailfragment) {
		super();
		fragment = bindemailfragment;
	}

	@Override
	public final void a(Bundle bundle) {
		fragment.startThirdPartyLogin(1);
	}

	@Override
	public final void a(com.umeng.api.a.k k1) {
		Toast.makeText(fragment.activity, k1.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
