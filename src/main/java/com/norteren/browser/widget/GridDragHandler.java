/*
 * Connects SortableGridView to a drag-and-drop controller and keeps the drag state in the grid's
 * fields. canStartDrag records the touched position and cell view, and prepareDrag and getDragInfo
 * read them, so both depend on a prior successful canStartDrag. During the drag, onLongPress moves
 * the grid's drop position, and onDragCanceled passes the current sortable flag to finishDrop.
 */
package com.norteren.browser.widget;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.norteren.dnd.DragAdapter;
import com.norteren.dnd.DragInfo;
import com.norteren.dnd.ViewBitmapHelper;

final class GridDragHandler extends DragAdapter
{
    final SortableGridView gridView;

    GridDragHandler(SortableGridView gridview)
    {
        super();
        gridView = gridview;
    }

    @Override
    public final DragInfo getDragInfo()
    {
        DragInfo draginfo = new DragInfo();
        android.view.View view1 = gridView.draggedView;
        ImageView view = new ImageView(view1.getContext());
        Bitmap bitmap = ViewBitmapHelper.createViewBitmap(view1);
        int i = view1.getWidth();
        int j = view1.getHeight();
        // The offset is half the cell size; for example, a 120 by 80 cell gives 60 and 40.
        draginfo.offsetX = i / 2;
        draginfo.offsetY = j / 2;
        view.setImageBitmap(bitmap);
        draginfo.view = view;
        // The drag carries the touched adapter position so the drop can identify the moved item.
        draginfo.data = gridView.touchPosition;
        return draginfo;
    }

    @Override
    public final boolean canStartDrag(MotionEvent motionevent)
    {
        int i = (int)motionevent.getX();
        int j = (int)motionevent.getY();
        int k = gridView.pointToPosition(i, j);
        boolean flag;
        if(k != -1)
        {
            gridView.touchPosition = k;
            // getChildAt indexes only the visible children, so position 12 with a first visible
            // position of 8 gives child 4.
            android.view.View view = gridView.getChildAt(k - gridView.getFirstVisiblePosition());
            gridView.draggedView = view;
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final void onDragCanceled()
    {
        SortableGridView sortablegridview = gridView;
        boolean flag = gridView.sortable;
        sortablegridview.finishDrop(flag);
    }

    @Override
    public final void onLongPress(MotionEvent motionevent)
    {
        float f = motionevent.getX();
        int i = (int)f;
        float f1 = motionevent.getY();
        int j = (int)f1;
        int k = gridView.findDropPosition(i, j);
        int l = gridView.dropPosition;
        // Only a changed, valid target updates the grid; -1 means the point is over no cell.
        if(k != l && k != -1)
            gridView.updateDropPosition(k);
    }

    @Override
    public final void prepareDrag()
    {
        int i = gridView.getAdapter().getCount();
        // Both arrays have one slot per adapter item.
        gridView.originalPositions = new int[i];
        gridView.newPositions = new int[i];
        gridView.dropPosition = gridView.touchPosition;
        // The cell keeps its space while the drag image stands in for it.
        gridView.draggedView.setVisibility(View.INVISIBLE);
        gridView.setPressed(false);
        gridView.sortable = false;
    }
}
