/*
 * Runs the detector's delayed messages. Messages 1 and 2 try to start a drag from the saved down
 * event, and 3 reports a long press at the resting point.
 */
package com.norteren.dnd;

import android.os.Handler;
import android.os.Message;

final class DragHandler extends Handler {
	final DragDetector detector;

	DragHandler(DragDetector dragdetector) {
		super();
		detector = dragdetector;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
		case 2:
			if (!DragDetector.tryStartDrag(detector, detector.downEvent)) {
				detector.setCancelled();
			}
			break;
		case 3: {
			DragDetector.notifyLongPressPending(detector);
			DragDetector.dispatchLongPress(detector, detector.lastMoveEvent);
			break;
		}
		default:
			break;
		}
	}
}
