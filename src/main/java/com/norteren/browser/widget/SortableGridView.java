/*
 * Extends GridView with drag-to-reorder: once a GridReorderListener is set, touch events go
 * through a DragDetector built in initDrag, which also has a TopDeleteButton registered as a drop
 * target. Reordering is shown through offset arrays indexed by adapter position: originalPositions
 * holds the cell shift each item shows at now, and newPositions the shift wanted for the current
 * drop, so an item at position p appears at cell p plus its offset. findDropPosition maps a point
 * to an item through those shifts, updateDropPosition recomputes and animates them, and finishDrop
 * clears the animations and refreshes the adapter.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.norteren.dnd.DragAdapter;
import com.norteren.dnd.DragDetector;
import com.norteren.dnd.DragListener;
import com.norteren.dnd.Dragable;
import com.norteren.dnd.TopDeleteButton;

public class SortableGridView extends GridView {
    int touchPosition = -1;
    View draggedView = null;

    GridReorderListener listener;
    private DragDetector dragController = null;
    TopDeleteButton deleteButton = null;
    
    int[] originalPositions = null;
    int[] newPositions = null;
    int dropPosition = -1;
    boolean sortable = true;
    
    private Animation.AnimationListener moveAnimationListener =
        new SortableGridAnimationListener(this);
    
    Rect hitRect = null;
    
    public SortableGridView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initDrag();
    }
    
    public SortableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrag();
    }
    
    private void initDrag() {
        // dragListener is assigned by its field initializer after the superclass constructor
        // returns, so it is set before this runs; it must implement both Dragable and
        // DragListener, or the casts throw.
        dragController = new DragDetector(getContext());
        dragController.addDragable((Dragable)dragListener);
        dragController.addListener((DragListener)dragListener);
        
        // add delete button
        deleteButton = new TopDeleteButton(getContext());
        dragController.addDropTarget(deleteButton);
        deleteButton.setDeleteListener(
            new SortableDropCallback(this));
        
    }
    
    private DragAdapter dragListener = new GridDragHandler(this);

    // returns the position whose child contains the point, the position
    // after the last child if the point lies beyond all children, else -1
    int findDropPosition(int x, int y) {
        // The rectangle is reused across calls instead of allocated on every move.
        if(hitRect == null) {
            hitRect = new Rect();
        }
        Rect rect = hitRect;
        int childCount = getChildCount();
        boolean beyondAll = true;
        int first = getFirstVisiblePosition();
        int maxBottom = -1;
        int maxRight = -1;
        int lastIndex = -1;
        for(int index = childCount - 1; index >= 0; index--) {
            // Each item is tested against the cell it is currently shown in, that is, its index
            // shifted by its offset.
            getChildAt(originalPositions[index + first] + index).getHitRect(rect);
            if(rect.contains(x, y)) {
                return first + index;
            }
            if(maxBottom < rect.bottom
                    || maxBottom == rect.bottom && maxRight < rect.right) {
                maxBottom = rect.bottom;
                maxRight = rect.right;
                lastIndex = index;
            }
            // The point counts as beyond all children only if no child extends both to its right
            // and below it.
            if(rect.right > x && rect.bottom > y) {
                beyondAll = false;
            }
        }
        // A point below the whole grid returns the bottom-most child, with ties broken by the
        // right-most one.
        return beyondAll ? lastIndex + first : -1;
    }
    
    final void animateChildMove(int oldPos,
    		int fromOffet,
    		int toOffset, 
    		boolean needListener)
    {
    	// Animates the item at oldPos from the cell at oldPos + fromOffet to the cell at oldPos +
    	// toOffset, measured relative to its own frame.
    	int first = getFirstVisiblePosition();
    	
    	View view = getChildAt(oldPos - first);
    	View fromView = getChildAt(oldPos + fromOffet - first);
    	View toView = getChildAt(oldPos + toOffset - first);
    	
    	int fromLeft = fromView.getLeft() - view.getLeft();
    	int toLeft = toView.getLeft() - view.getLeft();
    	int fromTop = fromView.getTop() - view.getTop();
    	int toTop = toView.getTop() - view.getTop();
    	
    	Animation animation = 
    		new TranslateAnimation(
    				TranslateAnimation.ABSOLUTE,
    				fromLeft,
    				TranslateAnimation.ABSOLUTE, 
    				toLeft,
    				TranslateAnimation.ABSOLUTE,
    				fromTop, 
    				TranslateAnimation.ABSOLUTE,
    				toTop);
		
        animation.setFillAfter(true);
        animation.setDuration(200);
       
        view.startAnimation(animation);

        // Only the caller's final animation gets the shared end listener.
        if(needListener) {
        	animation.setAnimationListener(moveAnimationListener);
        }   
    }

    void finishDrop(boolean cancelled) {
        int childCount = getChildCount();
        for(int i = 0; i < childCount; i++) {
            getChildAt(i).clearAnimation();
        }
        // A cancelled drop keeps touchPosition; the cast requires the adapter to be a BaseAdapter.
        if(!cancelled) {
            if(listener != null) {
                ((BaseAdapter)getAdapter()).notifyDataSetChanged();
            }
            touchPosition = -1;
        }
    }

    // computes the new offsets for dropping at the given position and
    // animates the children whose offset changed
    void updateDropPosition(int position) {
        int lastChanged = -1;
        // target is the cell where the item at position is shown now.
        int target = position + originalPositions[position];
        int[] offsets = newPositions;
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        int start = touchPosition;
        if(target == start) {
            int length = offsets.length;
            for(int i = 0; i < length; i++) {
                offsets[i] = 0;
            }
        } else if(start < target) {
            for(int i = 0; i < start; i++) {
                offsets[i] = 0;
            }
            // For example, with the drag starting at 2, a target of 5 and children 0 to 8 visible,
            // item 2 gets +3, items 3 to 5 get -1, and the rest get 0.
            offsets[start] = target - start;
            for(int i = start + 1; i <= target; i++) {
                if(i > first && i <= last) {
                    offsets[i] = -1;
                }
            }
            int length = offsets.length;
            for(int i = target + 1; i < length; i++) {
                offsets[i] = 0;
            }
        } else {
            for(int i = 0; i < target; i++) {
                offsets[i] = 0;
            }
            // For example, with the drag starting at 5, a target of 2 and children 0 to 8 visible,
            // items 2 to 4 get +1 and item 5 gets -3.
            for(int i = target; i < start; i++) {
                if(i >= first && i < last) {
                    offsets[i] = 1;
                }
            }
            offsets[start] = target - start;
            int length = offsets.length;
            for(int i = start + 1; i < length; i++) {
                offsets[i] = 0;
            }
        }

        int length = originalPositions.length;
        int firstVisible = getFirstVisiblePosition();
        // Animates every visible item whose wanted shift differs from its current one.
        for(int i = 0; i < length; i++) {
            if(originalPositions[i] != newPositions[i]
                    && getChildAt(i - firstVisible).getVisibility() != View.INVISIBLE) {
                if(lastChanged >= 0) {
                    animateChildMove(lastChanged, originalPositions[lastChanged],
                        newPositions[lastChanged], false);
                }
                lastChanged = i;
            }
        }
        // only the last animation reports its end
        if(lastChanged >= 0) {
            animateChildMove(lastChanged, originalPositions[lastChanged],
                newPositions[lastChanged], true);
        }
        dropPosition = position;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        // Without a reorder listener the grid behaves like a plain GridView.
        if(listener == null) {
            // use default behavior
            ret = super.onTouchEvent(event);
        } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch resets the detector, which sees the down event alongside the GridView's
            // own handling.
            dragController.reset();
            dragController.handleTouch(event);
            ret = super.onTouchEvent(event);
        } else if(!dragController.isActive()){
            // After the down event, the GridView handles an event only if the detector doesn't
            // consume it.
            if(!dragController.handleTouch(event)) {
                ret = super.onTouchEvent(event);
            }            
        } else {
            if(!dragController.handleTouch(event)) {
                ret = super.onTouchEvent(event);
            }
        }
        
        return ret;
    }    

}
