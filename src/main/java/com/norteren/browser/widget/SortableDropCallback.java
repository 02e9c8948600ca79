/*
 * Responds to a delete drop on a SortableGridView. It refreshes the grid's adapter when the grid
 * has a listener, resets the delete button to its normal look, and sets sortable back to true.
 */
package com.norteren.browser.widget;

import android.widget.BaseAdapter;

import com.norteren.browser.R;
import com.norteren.dnd.DeleteListener;

final class SortableDropCallback implements DeleteListener {
    final SortableGridView gridView;

    SortableDropCallback(SortableGridView view) {
        this.gridView = view;
    }

    @Override
    public final void onDelete(Object droppedItem) {
        // The dropped payload must be an Integer; null would fail when unboxed.
        int position = ((Integer)droppedItem).intValue();
        if(this.gridView.listener != null) {
            BaseAdapter adapter = (BaseAdapter)this.gridView.getAdapter();
            adapter.notifyDataSetChanged();
        }

        this.gridView.deleteButton.setBackgroundResource(R.drawable.jk_delete_bg_normal);
        this.gridView.deleteButton.setImageResource(R.drawable.jk_delete_normal);
        this.gridView.sortable = true;
    }
}
