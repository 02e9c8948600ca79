/*
 * Closes the activity hosting the given fragment on click; the fragment must still be attached, or
 * getActivity returns null.
 */
package com.norteren.browser;

import android.view.View;

/**
 * Finish activity when clicking button.
 */
final class FragmentFinishListener implements View.OnClickListener {
	final BaseFragment fragment;

	FragmentFinishListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.getActivity().finish();
	}
}
