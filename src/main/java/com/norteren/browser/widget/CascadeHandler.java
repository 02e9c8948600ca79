package com.norteren.browser.widget;

import android.os.Handler;
import android.os.Message;

/**
 * CascadeView's touch timers. 0: the finger rested for the tap delay, the item shows pressed and a
 * long press is awaited (1). 1: the press lasted the long-press delay. 2: a released tap is
 * delivered as a click. 3: the pressed highlight goes away.
 */
final class CascadeHandler extends Handler {
	final CascadeView view;

	CascadeHandler(CascadeView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (view.scrollState == 0 && view.pressedItem != null) {
				view.enterPressedState();
				view.selectorVisible = true;
				view.setPressed(true);
				view.invalidate();
				sendEmptyMessageDelayed(1, view.longPressDelay);
			}
			break;
		case 1:
			if (view.scrollState == 1) {
				view.dispatchItemLongClick(view.pressedItem);
			}
			break;
		case 2:
			view.dispatchItemClick(view.pressedItem);
			break;
		case 3:
			view.selectorVisible = false;
			view.setPressed(false);
			view.invalidate();
			break;
		default:
			break;
		}
	}
}
