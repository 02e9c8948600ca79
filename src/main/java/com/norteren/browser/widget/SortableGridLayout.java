/*
 * Lays out children in a fixed grid of equal cells and lets the user drag one child to another
 * slot while the children in between slide aside. Each child's tag is a GridPosition whose column
 * holds its current slot and whose row keeps the slot it got when added. onMeasure sizes the
 * cells, and onLayout rebuilds the childViews slot array from the tags and places each child.
 * startDrag hides the touched child and floats a dimmed snapshot in a separate window;
 * onInterceptTouchEvent moves that window and reshuffles childViews as the hovered cell changes;
 * finishDrag removes the window and drops the item. onMeasure must have run before any point
 * lookup, because getPositionForPoint divides by the cell sizes.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.GridLayoutAnimationController;
import android.widget.ImageView;

public class SortableGridLayout extends ViewGroup {       
    /**
     * hoverPosition is the slot last seen under the finger during a drag, -1 when none; topOffset
     * is added to the floating window's y, and touchOffsetY is the finger's distance from the
     * dragged child's top edge.
     */
    int hoverPosition = -1,
        topOffset,
        touchOffsetY;
    
    private Animation.AnimationListener animationListener = new SortableAnimationListener(this);
    
    /**
     * lastHoverPosition is the slot the dragged item currently holds in childViews; targetPosition
     * caches the slot found by updateTarget and is reset to -1 when a touch ends.
     */
    int lastHoverPosition = -1,
        targetPosition = -1,
        cellWidth,
        cellHeight;
    
    View targetView;
    View dragItem = null;
    ImageView dragView;
    Bitmap dragBitmap;
    
    WindowManager windowManager;
    WindowManager.LayoutParams dragParams;
    /**
     * Indexed by slot rather than child order; rebuilt on every onLayout, and entries can be null
     * where no child holds a slot.
     */
    View[] childViews; 
    
    /**
     * columns drives hit testing, animation and layoutChild, while layoutColumns drives measuring
     * and onLayout; both start at 4, so the two ways of mapping slots to cells agree.
     */
    int columns = 4;
    private int layoutColumns = 4,
                rows = 5;
    
    /**
     * Receives touch events only while no drag window is shown.
     */
    private GestureDetector gestureDetector = new GestureDetector(
        new SortableGestureListener(this, (byte)0));
    
    ColorMatrixColorFilter dimFilter;
        
    public SortableGridLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        // color filter that darkens the image of the dragged item
        final float[] matrix = {1f, 0, 0, 0, -96f,
                                0, 1f, 0, 0, -96f,
                                0, 0, 1f, 0, -96f,
                                0, 0, 0, 1f, 0};
        // Each of red, green and blue is lowered by 96 and alpha is kept, so a channel of 200
        // becomes 104 and one of 50 clamps to 0.
        final ColorMatrix colorMatrix = new ColorMatrix(matrix);
        dimFilter = new ColorMatrixColorFilter(colorMatrix);        
    }
    
    public SortableGridLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }  
    
    @Override
    public void addView(View child, int index, LayoutParams params)
    {
        super.addView(child, index, params);
        // assign logical position to view
        if(child.getTag() == null) {
            // A child that already carries a tag keeps its slot. Otherwise the slot is the last
            // child index after insertion, whatever index was passed, so the third child added
            // gets 2 in both fields.
            GridPosition pos = new GridPosition();
            pos.column = getChildCount() - 1;
            // init pos.row to same value as column
            // the two values are equal at start
            pos.row = pos.column;
            child.setTag(pos);
        }
    }

    @Override
    protected void attachLayoutAnimationParameters(View child,
            LayoutParams params, int index, int count) {
        GridLayoutAnimationController.AnimationParameters animationParams =
            (GridLayoutAnimationController.AnimationParameters) 
            params.layoutAnimationParameters;

        if (animationParams == null) {
            animationParams = new GridLayoutAnimationController.AnimationParameters();
            params.layoutAnimationParameters = animationParams;
        }

        animationParams.count = count;
        animationParams.index = index;
        animationParams.columnsCount = columns;
        // Integer division drops a partial last row: 10 children in 4 columns give 2 rows, and
        // index 6 maps to column 2, row 1.
        animationParams.rowsCount = getChildCount() / columns;

        animationParams.column = index % columns;
        animationParams.row = index / columns;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A non-null dragView means a drag is in progress.
        if(dragView != null) {
            int x = (int)event.getX();
            int y = (int)event.getY();

            // set dragView position
            switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the item at the cell under the release point.
                finishDrag(x, y, true);
                break;
            case MotionEvent.ACTION_MOVE:              
                
                // Subtracting touchOffsetY and adding topOffset keeps the finger over the same
                // spot of the snapshot as when the drag started.
                dragParams.x = x - getWidth() / 2;
                dragParams.y = y - touchOffsetY + topOffset;
                windowManager.updateViewLayout(dragView, dragParams);
                // calc hover position
                int hoverPos = getPositionForPoint(x, y);
                // Slots are reshuffled only when the hovered cell changes, not on every move
                // event.
                if(hoverPosition != hoverPos) {
                    hoverPosition = hoverPos;
                    // hover position changed
                    int pos; // pos is the target position after offset
                    View view;                    
                    
                    // Moving backwards: the dragged item stays GONE, so its current slot counts as
                    // empty. With A B C D and C dragged to slot 0, the empty slot is 2; B shifts
                    // from 1 to 2, A from 0 to 1, and C takes slot 0.
                    if(hoverPosition < lastHoverPosition) {
                        // find a empty position after hoverPosition
                        int emptyPosition = childViews.length-1;
                        int l = childViews.length;
                        for(int i = hoverPosition; i < l; i++) {
                            // childViews may contains null elements
                            if(childViews[i] == null
                                || childViews[i].getVisibility() == View.GONE) {
                                emptyPosition = i;
                                break;
                            }
                        }
                        Log.v("SortableGridLayout", "emptyPosition == " 
                            + emptyPosition);
                        // replace views between hoverPosition and emptyPosition
                        for(pos = emptyPosition; pos > hoverPosition; pos--) {
                            view = childViews[pos-1];
                            // animate childview position from oldPosition 
                            // to newPosition
                            animateToPosition(view, pos-1, pos);
                            // replace child views
                            childViews[pos] = view;
                        }                        
                        // replace view at hoverPosition
                        childViews[hoverPosition] = dragItem;
                        // record new position as lastHoverPosition
                        lastHoverPosition = hoverPosition;
                        
                    } else {
                        // find an empty position before the hover position
                        // (clamped to the last item) and shift the items
                        // between them one step towards the front
                    	int pos2 = hoverPosition;
                        // A hover past the last child is clamped to the last slot.
                        if(hoverPosition > childViews.length - 1) {
                        	pos2 = childViews.length - 1;
                        }
                        
                        // Moving forwards: with A dragged from slot 0 to slot 2, the search down
                        // from slot 2 finds A's slot 0; B shifts from 1 to 0, C from 2 to 1, and A
                        // takes slot 2. The search falls back to slot 0 when no empty slot is
                        // found.
                        int emptyPosition = 0;
                        for(int i = pos2; i >= 0; i--) {
                            if(childViews[i] == null
                                    || childViews[i].getVisibility() == View.GONE) {
                                emptyPosition = i;
                                break;
                            }
                        }
                        Log.v("SortableGridLayout", "emptyPosition == " 
                            + emptyPosition);
                        // replace views between emptyPosition and pos2
                        for(pos = emptyPosition; pos < pos2; pos++) {
                            view = childViews[pos+1];
                            // animate childview position from oldPosition 
                            // to newPosition
                            animateToPosition(view, pos+1, pos);
                            // replace child views
                            childViews[pos] = view;
                        }                        
                        // place the dragged item at pos2
                        childViews[pos2] = dragItem;
                        // record new position as lastHoverPosition
                        lastHoverPosition = pos2;
                    }
                }
                
                break;
            }
        } else {
            gestureDetector.onTouchEvent(event);            
        }
        
        // Runs for both dragging and non-dragging touches, so a finished touch always clears the
        // updateTarget state.
        if(event.getAction() == MotionEvent.ACTION_UP 
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            targetPosition = -1;            
            if(targetView != null) {
                targetView = null;
            }
        }

        // Never claims the touch stream, so children keep getting events and this layout only
        // watches them.
        return false;
    }
    
    /**
     * Safe to call with nothing in progress; each step checks its own state, and success false
     * skips placing the item.
     */
    private void finishDrag(int x, int y, boolean success) {
        if(dragView != null) {
            WindowManager windowManager =
                (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(dragView);
            // The drawable is detached before the bitmap is recycled, so the view never draws a
            // recycled bitmap.
            dragView.setImageDrawable(null);
            dragView = null;  
        }

        if(dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        
        if(success && dragItem != null) {
            GridPosition pos = (GridPosition)dragItem.getTag();
            // Clamped to the last slot: with 6 children, a drop on slot 9 lands on slot 5.
            int itemPosition = getPositionForPoint(x, y);
            if(itemPosition >childViews.length -1) {
            	itemPosition = childViews.length -1;
            }
            pos.column = itemPosition;  
            childViews[itemPosition] = dragItem;
            // The item becomes visible again at the slot stored in its tag, which onLayout and
            // layoutChild read.
            dragItem.setVisibility(View.VISIBLE);
        }       
    }

    void updateTarget(int x, int y) {
        // The point must fall on an existing slot, since the result indexes childViews directly.
        int position = getPositionForPoint(x, y);
        if(position != targetPosition) {
            targetPosition = position;
            targetView = childViews[targetPosition];
        }
    }

    // lays out a single child at the cell of its logical position
    void layoutChild(View view) {
        // Uses columns, not layoutColumns. With 4 columns and 120-pixel cells, slot 6 lands at
        // left 240 and top 120, plus padding.
        int columns = this.columns;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int columnWidth = cellWidth;
        int rowHeight = cellHeight;
        int itemPosition = ((GridPosition)view.getTag()).column;

        if(view.getVisibility() != View.GONE) {
            int cx = (itemPosition % columns);
            int cy = (itemPosition / columns);

            int left = cx * columnWidth + paddingLeft;
            int top = cy * rowHeight + paddingTop;
            view.layout(left, top, left + view.getMeasuredWidth(),
                top + view.getMeasuredHeight());
        } else {
            view.layout(0, 0, 0, 0);
        }
        // Drops any fill-after translation so the child is not shifted a second time after moving
        // to its new cell.
        view.clearAnimation();
    }

    // hides the item under the point and shows a dimmed copy of it
    // in a floating window that follows the finger
    void startDrag(int x, int y) {
        // Removes any leftover floating window without placing the earlier item.
        finishDrag(0, 0, false);
        int position = getPositionForPoint(x, y);
        View view = childViews[position];
        touchOffsetY = y - view.getTop();
        // The drag starts from the slot stored in the tag, so onInterceptTouchEvent compares later
        // hover slots against it.
        lastHoverPosition = ((GridPosition)view.getTag()).column;
        hoverPosition = lastHoverPosition;
        dragItem = view;

        // The snapshot is drawn before the child is hidden and needs the child to have a non-zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
            Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        view.setVisibility(View.GONE);

        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.TOP;
        dragParams.x = x - getWidth() / 2;
        dragParams.y = y - touchOffsetY + topOffset;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // NOT_TOUCHABLE lets touches fall through to this layout, which keeps receiving the move
        // events that steer the window.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.windowAnimations = 0;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setColorFilter(dimFilter);
        dragBitmap = bitmap;
        // Kept in the field so onInterceptTouchEvent can move the window with updateViewLayout.
        windowManager =
            (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, dragParams);
        dragView = imageView;
    }

    void checkItemAt(int x, int y) {
        int position = getPositionForPoint(x, y);
        int originalPosition = ((GridPosition)childViews[position].getTag()).row;
    }

    private void animateToPosition(View view, int oldPos, int newPos) {
        if(view.getAnimation() != null) {
            view.clearAnimation();
        }

        // Offsets are in cells: moving from slot 3 to slot 4 with 4 columns gives dx = 0 - 3 = -3
        // and dy = 1 - 0 = 1.
        int dx = newPos % columns - oldPos % columns;
        int dy = newPos / columns - oldPos / columns;

        SortableTranslateAnimation animation =
            new SortableTranslateAnimation(this, dx, dy);
        animation.setFillAfter(true);
        animation.setDuration(200);
        animation.setAnimationListener(animationListener);        
        animation.target = view;
        view.startAnimation(animation);
        
        ((GridPosition)view.getTag()).column = newPos;
    }

    protected final int getPositionForPoint(int x, int y)
    {
        int columnWidth = cellWidth;
        int rowHeight = cellHeight;

        // For example, with 100 by 120 pixel cells and 4 columns, point (250, 300) gives 2 + 2 * 4
        // = slot 10.
        int cx = Math.max(0, x / columnWidth);
        int cy = Math.max(0, y / rowHeight) * columns;

        return cx + cy;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = layoutColumns;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int columnWidth = cellWidth;
        int rowHeight = cellHeight;
       
        GridPosition pos;
        View view;
        int v = getChildCount();
        // Each tag column must be unique and lie in 0 to childCount - 1, since it indexes this
        // array directly.
        childViews = new View[v];
        for(int i = 0; i < v; i++) {
            view = getChildAt(i);
            // restore position
            pos = (GridPosition)view.getTag();
            int itemPosition = pos.column;
            // clear animation properties.
            // animation properties may be left out during swap item view 
            // render animation
            view.clearAnimation();
            Log.v("SortableGridLayout", "position = " + itemPosition);
            childViews[pos.column] = view;  

            if(view.getVisibility() != View.GONE) {
                int cx = (itemPosition % columns);
                int cy = (itemPosition / columns);

                int left = cx * columnWidth + paddingLeft;
                int top = cy * rowHeight + paddingTop;
                int right = left + view.getMeasuredWidth();
                int bottom = top + view.getMeasuredHeight();
                view.layout(left, top, right, bottom);
                // Only laid-out visible children are made clickable and focusable; GONE children
                // get an empty frame.
                view.setClickable(true);
                view.setFocusable(true);                
            } else {
                view.layout(0, 0, 0, 0);
            }            
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthPadding, widthSpecSize, widthSpecMode;
        widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec); 
        
        int heightPadding, heightSpecSize, heightSpecMode;
        heightSpecSize =  View.MeasureSpec.getSize(heightMeasureSpec);
        heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // We only support "fill parent" and "wrap content"
        if(widthSpecMode == View.MeasureSpec.UNSPECIFIED ||
                heightSpecMode == View.MeasureSpec.UNSPECIFIED) {
            // Every cell is sized from the spec, so both dimensions need a definite size.
            throw new RuntimeException("GridLayout cannot have"
                + " UNSPECIFIED dimensions");
        } else {
            // Figure out how big each of our child views are allowed to be
            widthPadding = getPaddingLeft() + getPaddingRight();
            heightPadding = getPaddingTop() + getPaddingBottom();

            // For example, a 480 by 600 spec with no padding and a 4 by 5 grid gives 120 by 120
            // cells.
            cellWidth = (widthSpecSize - widthPadding) / layoutColumns;
            cellHeight = (heightSpecSize - heightPadding) / rows;

            int childCount = getChildCount();
            View child;

            for (int i = 0; i < childCount; i++) {
                child = getChildAt(i);
                child.measure(
                    MeasureSpec.makeMeasureSpec(cellWidth, 
                        MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(cellHeight, 
                        MeasureSpec.UNSPECIFIED));
            }
        }
        
        // The view always takes the full spec size, whatever the children measured.
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }
}
