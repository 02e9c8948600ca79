/*
 * Connects a drop on the delete zone back to the sortable view. It removes the dragged item, then
 * reapplies the order of the remaining itemList.
 */
package com.norteren.browser.widget;

import com.norteren.dnd.DeleteListener;

final class CascadeDeleteListener implements DeleteListener {
	final CascadeSortableScrollView scrollView;

	CascadeDeleteListener(CascadeSortableScrollView scrollview) {
		scrollView = scrollview;
	}

	public final void onDelete(Object obj) {
		// The cast throws ClassCastException for any non-null drop data that is not an
		// ItemPosition.
		ItemPosition itemposition = (ItemPosition) obj;
		CascadeSortableScrollView.deleteDraggedItem(scrollView);
		CascadeSortableScrollView.applyOrder(scrollView, scrollView.itemList);
	}
}
