/*
 * Delete target at the top of the screen. TopImageButtonDropable supplies the overlay window and
 * hit tests; this subclass registers itself as the drop-zone listener, swaps between normal and
 * pressed drawables on hover, and hands dropped data to a DeleteListener.
 */
package com.norteren.dnd;

import android.content.Context;
import android.util.AttributeSet;

import com.norteren.browser.R;

public class TopDeleteButton extends TopImageButtonDropable implements
		DropZoneListener {
	private DeleteListener deleteListener;

	/**
	 * Runs in every constructor after super, so each instance is its own DropZoneListener.
	 */
	private void initStyle() {
		setDropListener(this);
		setBackgroundResource(R.drawable.jk_delete_bg_normal);
		setImageResource(R.drawable.jk_delete_normal);
	}

	public TopDeleteButton(Context context) {
		super(context);
		deleteListener = null;
		initStyle();
	}

	public TopDeleteButton(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		deleteListener = null;
		initStyle();
	}

	public TopDeleteButton(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
		deleteListener = null;
		initStyle();
	}

	public final void setDeleteListener(DeleteListener deletelistener) {
		deleteListener = deletelistener;
	}

	/**
	 * Forwards the data only when a listener is set and the fade-in has finished. The drawables
	 * are reset in either case, since the overlay is hidden right after the drop.
	 */
	public final void onDrop2(Object obj) {
		if ((deleteListener != null) && isShown()) {
			deleteListener.onDelete(obj);
		}
		setBackgroundResource(R.drawable.jk_delete_bg_normal);
		setImageResource(R.drawable.jk_delete_normal);
	}

	/**
	 * Called on every move over the zone, not only on entry, so the drawables are set again each
	 * time.
	 */
	public final void onHoverEnter() {
		setBackgroundResource(R.drawable.jk_delete_bg_pressed);
		setImageResource(R.drawable.jk_delete_pressed);
	}

	public final void onHoverLeave() {
		setBackgroundResource(R.drawable.jk_delete_bg_normal);
		setImageResource(R.drawable.jk_delete_normal);
	}
}
