/*
 * A Dropable whose hit zone is the top strip of the screen. At drag start it lifts itself into a
 * full-width overlay window at the top edge and fades in. During the drag it reports hover by
 * comparing the floating view's top edge with its own height, and on drop, leave or abort it
 * removes the overlay again. Drop handling goes to a DropZoneListener, and shown and hovered hold
 * the state subclasses read.
 */
package com.norteren.dnd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TopImageButtonDropable extends ImageButton implements Dropable {
	private DropZoneListener dropListener;
	private LinearLayout overlayLayout;
	/**
	 * False until the fade-in ends; hideOverlay resets it, and isShown reads it.
	 */
	boolean shown;
	private boolean hovered;
	private Object dragData;

	/**
	 * Detaches the button from its wrapper, then removes the wrapper window. The null check makes
	 * repeated calls harmless, and both onDragLeave and onDragAbort use it.
	 */
	private void hideOverlay() {
		clearAnimation();
		WindowManager windowmanager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		if (overlayLayout != null) {
			overlayLayout.removeView(this);
			windowmanager.removeView(overlayLayout);
			overlayLayout = null;
		}
		hovered = false;
		shown = false;
	}

	public TopImageButtonDropable(Context context) {
		super(context);
		dropListener = null;
		overlayLayout = null;
		shown = false;
		hovered = false;
		dragData = null;
	}

	public TopImageButtonDropable(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		dropListener = null;
		overlayLayout = null;
		shown = false;
		hovered = false;
		dragData = null;
	}

	public TopImageButtonDropable(Context context, AttributeSet attributeset,
			int i) {
		super(context, attributeset, i);
		dropListener = null;
		overlayLayout = null;
		shown = false;
		hovered = false;
		dragData = null;
	}

	/**
	 * Builds a new wrapper for each drag. addView throws if the button still has a parent, so it
	 * must not sit in another layout at drag start; removeAllViews on a leftover wrapper frees it
	 * for this one.
	 */
	public final void onDragStarted() {
		clearAnimation();
		WindowManager windowmanager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams();
		// Full width, height of the button.
		layoutparams.width = -1;
		layoutparams.height = -2;
		layoutparams.flags = 66952;
		layoutparams.gravity = 48;
		layoutparams.x = 0;
		layoutparams.y = 0;
		layoutparams.format = 1;
		layoutparams.type = 2006;
		if (overlayLayout != null) {
			overlayLayout.removeAllViews();
			overlayLayout = null;
		}
		LinearLayout linearlayout = new LinearLayout(getContext());
		linearlayout
				.addView(this, new android.widget.LinearLayout.LayoutParams(-1,
						-2));
		linearlayout.setBackgroundColor(0);
		windowmanager.addView(linearlayout, layoutparams);
		overlayLayout = linearlayout;
		// Fades in over 300 ms; shown turns true only when the fade ends.
		Animation animation = new AlphaAnimation(0.0F, 1.0F);
		animation.setDuration(300L);
		animation.setAnimationListener(new ShowOverlayAnimationListener(this));
		startAnimation(animation);
	}

	public final void setDropListener(DropZoneListener dropzonelistener) {
		dropListener = dropzonelistener;
	}

	public final boolean isHit(DragDetector dragdetector,
			MotionEvent motionevent) {
		// Raw Y minus offsetY is the floating view's top edge on screen. It counts as a hit above
		// the button's height, which relies on the overlay sitting at y 0. Example: rawY 150 and
		// offsetY 40 give 110, a hit for a height of 120.
		int i = (int) motionevent.getRawY() - dragdetector.getOffsetY();
		return i < getHeight();
	}

	/**
	 * Returns false when no listener is set, so DragDetector leaves activeTarget unset.
	 */
	public final boolean onDrop(Object obj) {
		if (dropListener != null) {
			dropListener.onDrop2(obj);
			return true;
		} else {
			return false;
		}
	}

	public final void onDragLeave() {
		hideOverlay();
	}

	/**
	 * Reports hover state on every move, not only when it changes, so listeners get repeated
	 * calls.
	 */
	public final void onDragOver(DragDetector dragdetector,
			MotionEvent motionevent) {
		if (dropListener != null) {
			int i = (int) motionevent.getRawY() - dragdetector.getOffsetY();
			if (i < getHeight()) {
				hovered = true;
				dropListener.onHoverEnter();
			} else {
				hovered = false;
				dropListener.onHoverLeave();
			}
		}
	}

	public final void onDragAbort() {
		hideOverlay();
	}

	public boolean isHovered() {
		return hovered;
	}

	/**
	 * Overrides View.isShown, so any visibility check on this button returns the fade-in flag
	 * instead.
	 */
	public boolean isShown() {
		return shown;
	}
}
