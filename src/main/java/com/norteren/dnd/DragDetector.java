/*
 * Turns raw touch events into a drag-and-drop session between registered Dragable sources,
 * Dropable targets and DragListener observers. A down event is copied and a delayed message is
 * scheduled on DragHandler; when that message fires, tryStartDrag picks the first willing
 * Dragable, floats its view in a window and snapshots the drop targets. Move events reposition the
 * floating view and feed every target's onDragOver, and a pause after movement reports a long
 * press. Release offers the data to the first target hit and then makes all targets leave, while a
 * cancel aborts. The dragging and cancelled flags are the state every path reads and resets.
 */
package com.norteren.dnd;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DragDetector {
	/**
	 * 0 schedules the drag start after the long-press plus tap timeout, 1 after the tap timeout
	 * alone; any other value schedules nothing.
	 */
	int pressMode;
	/**
	 * Private copy of the last down event, read by DragHandler when the start message fires;
	 * clearPending recycles it and sets it to null.
	 */
	MotionEvent downEvent;
	/**
	 * Copy of the point where the pointer last settled during a drag; message 3 hands it to
	 * onLongPress.
	 */
	MotionEvent lastMoveEvent;
	Object dragData;
	/**
	 * True from a successful start until release or abort.
	 */
	boolean dragging;
	/**
	 * Set when the pointer strays beyond touchSlop before a start, or when no Dragable accepts the
	 * drag. The rest of that gesture is then ignored until the next down.
	 */
	private boolean cancelled;
	/**
	 * Delay after a move beyond touchSlop before a long press is reported; it equals the tap
	 * timeout.
	 */
	private int moveDelay;
	View dragView;
	/**
	 * Subtracted from the raw touch coordinates to place the floating view; offsetY also feeds hit
	 * tests.
	 */
	int offsetX;
	int offsetY;
	android.view.WindowManager.LayoutParams dragParams;
	WindowManager windowManager;
	List listeners;
	protected List dropTargets;
	protected List dragables;
	/**
	 * Copy of dropTargets taken at drag start, so a target added during a drag is not notified
	 * until the next drag.
	 */
	private List activeTargets;
	Dragable currentDragable;
	private Dropable activeTarget;
	private Context context;
	private Handler handler;
	/**
	 * Static, so each constructor overwrites it with the slop for its own context.
	 */
	private static int touchSlop;
	private static final int longPressTimeout = ViewConfiguration
			.getLongPressTimeout();
	private static final int tapTimeout;

	static {
		tapTimeout = ViewConfiguration.getTapTimeout();
	}

	public DragDetector(Context context1) {
		pressMode = 0;
		downEvent = null;
		lastMoveEvent = null;
		cancelled = false;
		moveDelay = tapTimeout;
		dragView = null;
		offsetX = 0;
		offsetY = 0;
		dragParams = null;
		windowManager = null;
		listeners = null;
		dropTargets = null;
		dragables = null;
		activeTargets = null;
		currentDragable = null;
		activeTarget = null;
		handler = null;
		context = context1;
		ViewConfiguration viewconfiguration = ViewConfiguration.get(context1);
		touchSlop = viewconfiguration.getScaledTouchSlop();
		windowManager = (WindowManager) context1
				.getSystemService(Context.WINDOW_SERVICE);
		// The handler binds to the looper of the constructing thread, so every delayed start and
		// long-press runs on that thread.
		handler = new DragHandler(this);
	}

	// Starts a drag with the first dragable accepting the event; cancels detection if none does.
	static boolean tryStartDrag(DragDetector detector, MotionEvent motionevent) {
		// Throws when no Dragable was registered.
		if (detector.dragables == null || detector.dragables.size() == 0) {
			throw new RuntimeException("DnDDetector should have at lease one Dragable");
		}
		int i = detector.dragables.size();
		for (int j = 0; j < i; j++) {
			Dragable dragable = (Dragable) detector.dragables.get(j);
			if (!dragable.canStartDrag(motionevent)) {
				continue;
			}
			DragInfo draginfo = dragable.getDragInfo();
			detector.currentDragable = dragable;
			if (draginfo != null) {
				detector.dragData = draginfo.data;
				detector.dragView = draginfo.view;
				detector.offsetX = draginfo.offsetX;
				detector.offsetY = draginfo.offsetY;
			} else {
				detector.dragData = null;
				detector.dragView = null;
				detector.offsetX = 0;
				detector.offsetY = 0;
			}
			// Listeners are notified, dragging is set and all sources and targets are prepared
			// before the floating view exists.
			detector.notifyDragStart();
			detector.dragging = true;
			detector.startDrag();
			if (detector.dragView != null) {
				int l = (int) motionevent.getRawX();
				int i1 = (int) motionevent.getRawY();
				detector.dragParams = new android.view.WindowManager.LayoutParams();
				detector.dragParams.width = -2;
				detector.dragParams.height = -2;
				detector.dragParams.flags = 66952;
				detector.dragParams.gravity = 51;
				// Places the view so that the touch point sits at the given offset inside it: rawX
				// 300 with offsetX 40 puts its left edge at 260.
				detector.dragParams.x = l - detector.offsetX;
				detector.dragParams.y = i1 - detector.offsetY;
				detector.dragParams.type = 2006;
				// The view lives in its own window; removeDragView must take it out again on
				// release or abort.
				detector.windowManager.addView(detector.dragView, detector.dragParams);
			}
			detector.notifyDragShown();
			return true;
		}
		// No Dragable accepted the drag, so the rest of the gesture is ignored.
		detector.setCancelled();
		detector.notifyDragCancel();
		return false;
	}

	static void dispatchLongPress(DragDetector detector, MotionEvent motionevent) {
		if (detector.listeners != null) {
			for (Iterator iterator = detector.listeners.iterator(); iterator.hasNext();) {
				DragListener draglistener = (DragListener) iterator.next();
				draglistener.onLongPress(motionevent);
			}
		}
	}

	private boolean handleUp(MotionEvent motionevent) {
		// Pending messages are cleared first, so a queued start or long-press cannot fire after
		// the release.
		clearPending();
		// With no drag running, the up is reported as unhandled.
		if (!dragging) {
			return false;
		}
		if (listeners != null) {
			Iterator iterator = listeners.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DragListener draglistener = (DragListener) iterator.next();
			} while (true);
		}
		if (dragView != null) {
			removeDragView();
		}
		boolean flag = true;
		if (dropTargets != null) {
			if (dropTargets.size() == 0) {
				flag = true;
			} else if (currentDragable == null) {
				flag = true;
			} else {
				boolean flag1 = false;
				if (activeTargets != null) {
					int j = activeTargets.size();
					flag1 = false;
					// Targets are tested in snapshot order. The first hit gets onDrop and later
					// targets are not tested, even if onDrop refuses; activeTarget is set only
					// when the drop is accepted.
					for (int k = 0; k < j; k++) {
						Dropable dropable1 = (Dropable) activeTargets.get(k);
						if (dropable1.isHit(this, motionevent)) {
							if (dropable1.onDrop(dragData)) {
								activeTarget = dropable1;
								flag1 = true;
							} else {
								flag1 = false;
							}
							break;
						}
					}

				}
				if (listeners != null) {
					Iterator iterator1 = listeners.iterator();
					do {
						if (!iterator1.hasNext()) {
							break;
						}
						DragListener draglistener1 = (DragListener) iterator1
								.next();
					} while (true);
				}
				// Every snapshot target gets onDragLeave after the drop attempt, so onDrop runs
				// while a TopImageButtonDropable overlay is still shown.
				if (activeTargets != null) {
					int i = activeTargets.size();
					int i1 = 0;
					while (i1 < i) {
						Dropable dropable = (Dropable) activeTargets.get(i1);
						dropable.onDragLeave();
						i1++;
					}
				}
				flag = true;
			}
		}
		// The loop's update clause calls onDragEnded after each body, so every listener gets
		// onDragCanceled followed by onDragEnded.
		if (listeners != null) {
			DragListener draglistener2;
			for (Iterator iterator2 = listeners.iterator(); iterator2.hasNext(); draglistener2
					.onDragEnded()) {
				draglistener2 = (DragListener) iterator2.next();
				draglistener2.onDragCanceled();
			}

		}
		// Clears the session; the result is true whenever a drag was active.
		dragging = false;
		activeTarget = null;
		currentDragable = null;
		dragData = null;
		activeTargets = null;
		flag = true;
		return flag;
	}

	static void notifyLongPressPending(DragDetector detector) {
		if (detector.listeners != null) {
			Iterator iterator = detector.listeners.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DragListener draglistener = (DragListener) iterator.next();
			} while (true);
		}
	}

	/**
	 * prepareDrag reaches every registered Dragable, not only the one that started the drag.
	 */
	final void startDrag() {
		int i = dragables.size();
		for (int j = 0; j < i; j++) {
			Dragable dragable = (Dragable) dragables.get(j);
			dragable.prepareDrag();
		}

		if (dropTargets != null) {
			int k = dropTargets.size();
			activeTargets = new ArrayList();
			for (int l = 0; l < k; l++) {
				Dropable dropable1 = (Dropable) dropTargets.get(l);
				activeTargets.add(dropable1);
			}

			int i1 = activeTargets.size();
			int j1 = 0;
			while (j1 < i1) {
				Dropable dropable = (Dropable) activeTargets.get(j1);
				dropable.onDragStarted();
				j1++;
			}
		}
	}

	/**
	 * Like a release without a drop: targets get onDragAbort instead of onDragLeave, and listeners
	 * get only onDragEnded.
	 */
	private void abortDrag() {
		clearPending();
		if (listeners != null) {
			Iterator iterator = listeners.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DragListener draglistener = (DragListener) iterator.next();
			} while (true);
		}
		if (dragView != null) {
			removeDragView();
		}
		int i = activeTargets != null ? activeTargets.size() : 0;
		for (int j = 0; j < i; j++) {
			Dropable dropable = (Dropable) activeTargets.get(j);
			dropable.onDragAbort();
		}

		dragging = false;
		if (listeners != null) {
			DragListener draglistener1;
			for (Iterator iterator1 = listeners.iterator(); iterator1.hasNext(); draglistener1
					.onDragEnded()) {
				draglistener1 = (DragListener) iterator1.next();
			}

		}
		currentDragable = null;
		activeTarget = null;
		activeTargets = null;
	}

	/**
	 * Removes all three message kinds and recycles the saved event copies; it runs on each down,
	 * release, abort and slop cancel.
	 */
	private void clearPending() {
		handler.removeMessages(2);
		handler.removeMessages(3);
		handler.removeMessages(1);
		if (downEvent != null) {
			downEvent.recycle();
			downEvent = null;
		}
		if (lastMoveEvent != null) {
			lastMoveEvent.recycle();
			lastMoveEvent = null;
		}
	}

	private void removeDragView() {
		windowManager.removeView(dragView);
		dragParams = null;
		dragView = null;
	}

	final void notifyDragStart() {
		if (listeners != null) {
			Iterator iterator = listeners.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DragListener draglistener = (DragListener) iterator.next();
			} while (true);
		}
	}

	final void notifyDragShown() {
		if (listeners != null) {
			Iterator iterator = listeners.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DragListener draglistener = (DragListener) iterator.next();
			} while (true);
		}
	}

	final void notifyDragCancel() {
		if (listeners != null) {
			Iterator iterator = listeners.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				DragListener draglistener = (DragListener) iterator.next();
			} while (true);
		}
	}

	public final int getOffsetY() {
		return offsetY;
	}

	/**
	 * Takes effect from the next down event.
	 */
	public final void setMode(int i) {
		pressMode = i;
	}

	public final void addDragable(Dragable dragable) {
		if (dragables == null) {
			dragables = new ArrayList();
		}
		dragables.add(dragable);
	}

	public final void addDropTarget(Dropable dropable) {
		if (dropTargets == null) {
			dropTargets = new ArrayList(2);
		}
		dropTargets.add(dropable);
	}

	public final void addListener(DragListener draglistener) {
		if (listeners == null) {
			listeners = new ArrayList(2);
		}
		listeners.add(draglistener);
	}

	/**
	 * Returns true only for events taken by an active drag: moves during a drag, the up that ends
	 * one, and a cancel that aborts one.
	 */
	public final boolean handleTouch(MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		default:
			return false;

		// ACTION_DOWN. A down that arrives mid-drag ends that drag through handleUp first.
		case 0: // '\0'
			if (dragging) {
				Log.e("DnDDetector", "eroror when touch down");
				handleUp(motionevent);
				dragging = false;
			}
			clearPending();
			downEvent = MotionEvent.obtain(motionevent);
			cancelled = false;
			dragging = false;
			// Example: with a 500 ms long-press timeout and a 100 ms tap timeout, mode 0 fires
			// message 2 after 600 ms.
			if (pressMode == 0) {
				handler.sendEmptyMessageDelayed(2, longPressTimeout
						+ tapTimeout);
			} else if (pressMode == 1) {
				handler.sendEmptyMessageDelayed(1, tapTimeout);
			}
			return false;

		// ACTION_MOVE, ignored once detection has been cancelled.
		case 2: // '\002'
			if (cancelled) {
				return false;
			}
			int i = (int) motionevent.getRawX();
			int j = (int) motionevent.getRawY();
			if (dragging) {
				if (listeners != null) {
					Iterator iterator = listeners.iterator();
					do {
						if (!iterator.hasNext()) {
							break;
						}
						DragListener draglistener = (DragListener) iterator
								.next();
					} while (true);
				}
				// The Dragable moves first, then the floating window follows, then each target
				// gets onDragOver.
				currentDragable.onDragMove(motionevent);
				int k = (int) motionevent.getRawX();
				int l = (int) motionevent.getRawY();
				if (dragView != null) {
					dragParams.x = k - offsetX;
					dragParams.y = l - offsetY;
					windowManager.updateViewLayout(dragView, dragParams);
				}
                if (activeTargets != null) {
                    int i1 = activeTargets.size();
                    for (int j1 = 0; j1 < i1; j1++) {
                        Dropable dropable = (Dropable)activeTargets.get(j1);
                        dropable.onDragOver(this, motionevent);
                    }
                }
				if (listeners != null) {
					Iterator iterator1 = listeners.iterator();
					do {
						if (!iterator1.hasNext()) {
							break;
						}
						DragListener draglistener1 = (DragListener) iterator1
								.next();
					} while (true);
				}
				// The first move of a drag saves a reference point. Whenever the pointer gets more
				// than touchSlop from it, the pending message 3 is replaced and the point moves.
				// With a saved rawX of 200 and a slop of 16, a move to 210 changes nothing and a
				// move to 220 re-arms.
				if (lastMoveEvent == null) {
					lastMoveEvent = MotionEvent.obtain(motionevent);
				}
				int k1 = (int) lastMoveEvent.getRawX();
				int l1 = (int) lastMoveEvent.getRawY();
				if (Math.abs(k1 - i) > touchSlop
						|| Math.abs(l1 - j) > touchSlop) {
					handler.removeMessages(3);
					if (lastMoveEvent != null) {
						lastMoveEvent.recycle();
						lastMoveEvent = null;
					}
					lastMoveEvent = MotionEvent.obtain(motionevent);
					handler.sendEmptyMessageDelayed(3, moveDelay);
				}
				return true;
			} else {
				int i2 = (int) downEvent.getRawX();
				int j2 = (int) downEvent.getRawY();
				// Before a start, moving past touchSlop from the down point cancels detection: a
				// down at rawY 400 with a slop of 16 cancels at 417.
				if (Math.abs(i2 - i) > touchSlop
						|| Math.abs(j2 - j) > touchSlop) {
					setCancelled();
					clearPending();
				}
				return false;
			}

		// ACTION_UP. It is not handled after cancellation, and setCancelled has also cleared
		// dragging by then.
		case 1: // '\001'
			boolean upHandled = false;
			if (!cancelled) {
				upHandled = handleUp(motionevent);
			}
			return upHandled;

		// ACTION_CANCEL. Unless detection was already cancelled, pending messages are cleared and
		// a running drag is aborted.
		case 3: // '\003'
			if (!cancelled) {
				clearPending();
				if (dragging) {
					abortDrag();
					return true;
				}
			}
			break;
		}

		return false;
	}

	public final boolean isDragging() {
		return dragging;
	}

	/**
	 * True while dragging and after cancellation, until the next down or reset.
	 */
	public final boolean isActive() {
		return dragging || cancelled;
	}

	/**
	 * Aborts a running drag, then clears both flags.
	 */
	public final void reset() {
		if (dragging && dragging) {
			abortDrag();
		}
		dragging = false;
		cancelled = false;
	}

	public final Object getDragData() {
		return dragData;
	}

	public final void setCancelled() {
		cancelled = true;
		dragging = false;
	}
}
