package com.norteren.browser;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. refresh reloads what the fragment shows; fragments with nothing
 * to reload keep this empty one.
 */
public class BaseFragment extends Fragment {
	public void refresh() {
	}
}
