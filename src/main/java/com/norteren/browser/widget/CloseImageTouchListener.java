/*
 * Swaps the close button's image during a touch: down shows the close image, any action other than
 * down or up shows close_up, and up leaves the image as it is.
 */
package com.norteren.browser.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.norteren.browser.R;

/**
 * 控制关闭按钮的显示
 */
final class CloseImageTouchListener implements View.OnTouchListener {
	final PreviewAdapter adapter;

	CloseImageTouchListener(PreviewAdapter previewadapter) {
		super();// java.lang.Object构造函数
		adapter = previewadapter;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((ImageView) view).setImageResource(R.drawable.close);
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			((ImageView) view).setImageResource(R.drawable.close_up);
			break;
		}
		// Returning false does not consume the event, so the click listener set on the same view
		// still receives the tap.
		return false;
	}
}
