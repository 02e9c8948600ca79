/*
 * Restyles the bookmark list's rows on screen when the sortable list reports a range change; it
 * changes views only, never items or the store.
 */
package com.norteren.browser;

import android.view.View;

import com.norteren.browser.widget.RangeChangeListener;

final class BookmarkSwapListener implements RangeChangeListener {
	final BookmarkFragment fragment;

	BookmarkSwapListener(BookmarkFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Copies the look of the row at newIndex onto the row at oldIndex and
	 * hides the row at newIndex.
	 */
	@Override
	public final void onRangeChanged(int oldIndex, int newIndex) {
		// Adapter positions become child indexes by subtracting the first visible position; if
		// either row is off screen nothing changes.
		int firstIndex = this.fragment.listView.getFirstVisiblePosition();
		View child1 = this.fragment.listView.getChildAt(oldIndex - firstIndex);
		View child2 = this.fragment.listView.getChildAt(newIndex - firstIndex);
		if ((child1 == null) || (child2 == null)) {
			return;
		}

		// The names are crossed: viewHolder1 belongs to the row at newIndex and is the source,
		// viewHolder2 to the row at oldIndex and is the target.
		ItemViewHolder viewHolder1 = (ItemViewHolder) child2.getTag();
		ItemViewHolder viewHolder2 = (ItemViewHolder) child1.getTag();

		child2.setVisibility(View.INVISIBLE);

		child1.setPadding(child2.getPaddingLeft(), child2.getPaddingTop(),
				child2.getPaddingRight(), child2.getPaddingBottom());
		viewHolder2.typeIcon.setImageDrawable(viewHolder1.typeIcon
				.getDrawable());
		viewHolder2.checkIcon.setImageDrawable(viewHolder1.checkIcon
				.getDrawable());
		viewHolder2.nameText.setText(viewHolder1.nameText.getText());

		// The source check icon's tag must hold a Boolean, or unboxing throws; when true the
		// detail line is copied and shown, otherwise the target's is hidden.
		if ((Boolean) viewHolder1.checkIcon.getTag() == true) {
			viewHolder2.detailText.setVisibility(View.VISIBLE);
			viewHolder2.detailText.setText(viewHolder1.detailText.getText());
		} else {
			viewHolder2.detailText.setVisibility(View.GONE);
		}

		child1.setVisibility(View.VISIBLE);
	}
}
