/*
 * Lays out adapter items in a staggered grid of equal-width columns, putting each new item under
 * whichever column is currently shortest and saving its bounds in a CascadeItem. The first layout
 * fills the viewport. After that, onScrollChanged adds items as the shortest column's bottom comes
 * into view, detaches views that leave it, and rebuilds earlier items from their saved bounds when
 * scrolling back up. Detached views go to a ViewRecycler and return to the adapter as convert
 * views. Touches drive scrollBy while dragging, a Scroller for flings and snap-back, and a Handler
 * for tap and long-press timing.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CascadeView extends AdapterView {
	
	private Adapter adapter = null;
	private int columnCount = 0;
	private int horizontalSpacing = 0;
	private int verticalSpacing = 0;
	/**
	 * One entry per column: the content y of the lowest laid-out bottom in that column, starting
	 * at paddingTop. indexOfMin reads it to choose where the next item goes.
	 */
	private int[] columnHeights = null;
	private int columnWidth = 0;
	private int itemCount = 0;
	/**
	 * -2 means the last adapter item has not been placed yet. While it holds, downward scrolling
	 * has no bound and flings use Integer.MAX_VALUE as their limit.
	 */
	int maxScrollY = -2;
	/**
	 * Set when a release starts an animation back inside the bounds. It lets computeScroll apply
	 * offsets past maxScrollY, and it is cleared once the scroller finishes.
	 */
	private boolean snapBack = false;
	private ViewRecycler recycler = new ViewRecycler();
	/**
	 * When true, onMeasure hands a recycled view straight to adapter.getView for item 0. Either
	 * way, the probe view is recycled after measuring.
	 */
	private boolean measureWithRecycler = false;
	
	private GestureDetector.OnGestureListener gestureListener = new CascadeGestureListener(this);
    private GestureDetector gestureDetector = null;
    Scroller scroller = null;
    private int firstVisiblePosition = AdapterView.INVALID_POSITION;
    /**
     * Per-column lists of the attached views in top-to-bottom order. They are kept parallel to
     * columnItems, which holds every CascadeItem ever placed in that column, indexed by
     * columnPosition.
     */
    private List columnViews = null;
    private List columnItems = null;
    /**
     * itemInfos maps adapter index to CascadeItem and keeps entries after their view is detached.
     * viewInfos maps only attached views to their CascadeItem.
     */
    private HashMap itemInfos = null;
    private HashMap viewInfos = null;
    // -1: idle, 0: touch down, 1: pressed, 3: dragging, 4: scroller running
    int scrollState = -1;
    boolean clickEnabled = true;
    boolean selectorVisible = false;
    
    /**
     * Message codes for handler. msgCheckTap is posted on touch down. msgShowPressed and
     * msgLongPress are posted after a release inside the tap slop.
     */
    private final int msgCheckTap = 0;
    private final int msgCancelTap = 1;
    private final int msgShowPressed = 2;
    private final int msgLongPress = 3;
    
    private final int touchSlop =  ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int tapDelay = ViewConfiguration.getTapTimeout() / 2;
    final int longPressDelay = ViewConfiguration.getLongPressTimeout();
    
    Handler handler = new CascadeHandler(this);
    
    float touchDownX;
    float touchDownY;
    float lastTouchX;
    float lastTouchY;
    int moveDeltaY;
    CascadeItem pressedItem;
    Drawable selector;
    Rect selectorBounds = new Rect();
    VelocityTracker velocityTracker;
    boolean longPressTriggered;
    
	public CascadeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initialize();
	}
	
	public CascadeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initialize();
	}
	
	/**
	 * Returns the first index holding the smallest value, so ties go to the lower column: with
	 * {120, 90, 90}, column 1 gets the next item. An empty array yields 0.
	 */
	private static int indexOfMin(int[] array) {
	    int i = 0;
	    for (int j = 1; j < array.length; j++) {
	        if (array[j] < array[i]) {
	            i = j;
	        }
	    }
	    return i;
	}

	/**
	 * Creates the gesture detector, the scroller and the empty containers. The per-column lists
	 * inside columnItems and columnViews are only created in setAdapter. selector is still null
	 * during construction, so the platform list selector drawable is loaded.
	 */
	private void initialize() {
		Context context = this.getContext();
		gestureDetector = new GestureDetector(context, gestureListener);
		scroller = new Scroller(context);
		
		itemInfos = new HashMap();
		viewInfos = new HashMap();
		columnItems = new ArrayList();
		columnViews = new ArrayList();
		
		if(selector == null)
			selector = getResources().getDrawable(
	                android.R.drawable.list_selector_background);
	}
	
	/**
	 * Fixes the width to columnWidth and leaves the height unconstrained, so the measured height
	 * is the item's natural height at column width.
	 */
	private void measureChild(View child) {
		child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}
	
	@Override
	public void computeScroll() {
		// While the scroller runs, the state is set to 4 so that a touch down during a fling
		// suppresses the click.
		if(scroller.computeScrollOffset()) {
			scrollState = 4;
			
			int scrollY = scroller.getCurrY();
			// Offsets past maxScrollY are applied only when the bound is unknown or a snap-back is
			// running. Otherwise a fling just stops moving once it passes the bound.
			if(scrollY < maxScrollY || maxScrollY == -2 || snapBack) {
				scrollTo(0, scrollY);
				// If the fling would end beyond the bound, it is replaced by a 500 ms scroll that
				// ends exactly at maxScrollY.
				if(maxScrollY != -2 && scroller.getFinalY() > maxScrollY) {
					scroller.forceFinished(true);
					scroller.startScroll(0, scrollY, 0, maxScrollY - scrollY, 500);
				}
			}
			postInvalidate();
		} else {
			// Only the scroller state is reset, so a drag that started meanwhile keeps state 3.
			if(scrollState == 4)
				scrollState = -1;
			snapBack = false;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int saveCount = canvas.save();
		// The selector is drawn before the children, so it shows behind the pressed item and in
		// the half-spacing margin around it.
		if(selectorVisible && selectorBounds != null && !selectorBounds.isEmpty()) {
			Rect r = selectorBounds;
			Drawable d = selector;
			d.setBounds(r);
			d.draw(canvas);
		}
		super.dispatchDraw(canvas);
		canvas.restoreToCount(saveCount);
	}

	@Override
	protected void drawableStateChanged() {
        super.drawableStateChanged();
        
        if (selector != null) {
            selector.setState(getDrawableState());
        }
    }

	@Override
	public Adapter getAdapter() {
		return adapter;
	}
	
	/**
	 * 返回第一个可见Item的位置
	 */
	@Override
	public int getFirstVisiblePosition() {
		return firstVisiblePosition;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if(adapter == null || columnCount == 0)
			return;

		// Example: width 720, padding 10 on each side, 3 columns and spacing 15 give columnWidth =
		// (720 - 20 - 30) / 3 = 223. Any remainder pixels are dropped.
		int width = r - l;
		int height = b - t;
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		
		// 计算每项宽度
		columnWidth = (width - paddingLeft - paddingRight - (columnCount - 1) * horizontalSpacing) / columnCount;

		// With no children, items are created from index 0 until the shortest column passes the
		// available height or the items run out. The other columns may therefore extend below the
		// viewport.
		if(getChildCount() == 0) { // 首次布局
			int count = adapter.getCount();
			int availableY = height - paddingTop - paddingBottom; // 有效高度
			
			// 初始化列高
			for(int i = 0; i < columnCount; i++) {
				columnHeights[i] = paddingTop;
			}
			
			// 填充数据
			int i = 0;
			int placeHolder = 0;
			while(i < count && placeHolder < availableY) {
				// Each item goes to the current shortest column. For example, heights {300, 250}
				// place the next item in column 1.
				int column = indexOfMin(columnHeights);
				View child = obtainItemView(i);
				
				CascadeItem item = new CascadeItem();
				item.index = i;
				item.column = column;
				// columnPosition is the item's slot within its column list. fillAboveViewport uses
				// it to find the item above.
				item.columnPosition = ((ArrayList) columnItems.get(column)).size();
				item.view = child;
				
				ViewGroup.LayoutParams lp = child.getLayoutParams();
				// The default params are only passed to addViewInLayout; they are not stored on
				// the child here.
				if(lp == null) {
					lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				
				measureChild(child);
				int childHeight = child.getMeasuredHeight();
				
				// 计算位置
				item.left = getPaddingLeft() + (columnWidth + horizontalSpacing) * column;
				item.right = item.left + columnWidth;
				item.top = columnHeights[column];
				// Only items after the first in a column are pushed down by verticalSpacing.
				if(item.columnPosition != 0) {
					item.top += verticalSpacing;
				}
				item.bottom = item.top + childHeight;
				
				// 增加高度.
				columnHeights[column] = item.bottom;

				((ArrayList)columnItems.get(column)).add(item);
				((ArrayList)columnViews.get(column)).add(child);
				
				viewInfos.put(child, item);
				itemInfos.put(i, item);
				
				child.layout(item.left, item.top, item.right, item.bottom);
				// preventRequestLayout is true here, so adding children during onLayout does not
				// schedule another layout pass.
				addViewInLayout(child, -1, lp, true);
				placeHolder = columnHeights[indexOfMin(columnHeights)];
				
				i++;
				// itemCount comes from onMeasure. Once its last item is placed, the scroll bound
				// can be computed.
				if(i == itemCount) {
					updateMaxScroll();
				}
			}
			
			firstVisiblePosition = 0;
		} else { // 正常的布局流程.
			for(int i = 0; i < columnCount; i++) {
				ArrayList currentColumnViews = (ArrayList) columnViews.get(i);
				// A column with no attached views keeps its previous height.
				if(currentColumnViews.size() > 0)
					columnHeights[i] = ((CascadeItem)viewInfos.get(currentColumnViews.get(0))).top;
			}
			
			for(int i = 0; i < columnCount; i++) {
				int columnSize = ((ArrayList)columnViews.get(i)).size();
				
				for(int j = 0; j < columnSize; j++) {
					View current = (View) ((ArrayList)columnViews.get(i)).get(j);
					measureChild(current);
					
					int itemLeftPadding = paddingLeft + (columnWidth + horizontalSpacing) * i;
					int l_t = columnHeights[i];
					if(j != 0) {
						l_t += verticalSpacing;
					}
					int childHeight = current.getMeasuredHeight();
					
					current.layout(itemLeftPadding, l_t, itemLeftPadding + columnWidth, l_t + childHeight);
					
					CascadeItem item = (CascadeItem) viewInfos.get(current);
					item.left = itemLeftPadding;
					item.right = itemLeftPadding + columnWidth;
					item.top = l_t;
					item.bottom = l_t + childHeight;
					columnHeights[i] = item.bottom;
					
					itemInfos.put(item.index, item);
					
					// When the last item is re-laid out, the bound is refreshed afterwards through
					// a posted MaxScrollRunnable rather than inside layout.
					if(item.index == itemCount - 1)
						post(new MaxScrollRunnable(this));
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		int childWidth = 0;
		int childHeight = 0;
		int width = 0;
		int height = 0;
		
		int allWidth = 0;
		int allHeight = 0;
		
		// itemCount is refreshed on every measure pass and is read by the layout and scrolling
		// code.
		itemCount = adapter == null ? 0 : adapter.getCount();
		
		// An item is probed only when a dimension is unspecified, to derive a wrap size from item
		// 0. Otherwise the parent's sizes are used directly.
		if(itemCount > 0 && (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED)) {
			View child;
			if(measureWithRecycler) {
				View transient1 = recycler.obtain();
				child = adapter.getView(0, transient1, this);
			} else {
				child = obtainItemView(0);
			}
			
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			
			int ws = MeasureSpec.getMode(widthMeasureSpec);
	        int s = MeasureSpec.getSize(widthMeasureSpec);
	        int paddingL = getPaddingLeft();
	        int paddingR = getPaddingRight();
	        
	        if(lp == null) {
	        	lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	        	child.setLayoutParams(lp);
	        }
	        
	        int parentWidthSpec = widthMeasureSpec;
	        // With an AT_MOST or EXACTLY width, the space is split among the columns the same way
	        // as columnWidth in onLayout. An UNSPECIFIED spec passes through unchanged.
	        if (ws == MeasureSpec.AT_MOST || ws == MeasureSpec.EXACTLY) {
	            int childUnSpecedWidth = s - paddingL - paddingR - (horizontalSpacing * (columnCount - 1));
	            // Parent has told us how big to be. So be it.
	            childUnSpecedWidth = childUnSpecedWidth / columnCount;
	            parentWidthSpec = MeasureSpec.makeMeasureSpec(childUnSpecedWidth, ws);
	        }
	        int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
	                0, lp.width);
	        
	        int childHeightSpec;
	        int lh = lp.height;
	        // A positive fixed height in the child's params is used exactly. match_parent and
	        // wrap_content leave the height unspecified.
	        if (lh > 0) {
	            childHeightSpec = MeasureSpec.makeMeasureSpec(lh,
	                    MeasureSpec.EXACTLY);
	        } else {
	            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
	                    MeasureSpec.UNSPECIFIED);
	        }
			
	        child.measure(childWidthSpec, childHeightSpec);
	        
			childWidth = child.getMeasuredWidth();
			childHeight = child.getMeasuredHeight();
			
			// The probe view goes to the recycler so that the first layout can reuse it.
			recycler.recycle(child);
		}
        
        int horizontalPadding =  getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
		
        int horizontalChildSpace = (columnCount - 1) * horizontalSpacing;
		// Example: a 200 px child, 2 columns, spacing 10, and no padding or scrollbar give a wrap
		// width of 410. The wrap height is one item's height plus padding and two fading edges.
		allWidth = childWidth * columnCount + (horizontalPadding + horizontalChildSpace) + 
					getVerticalScrollbarWidth();
		allHeight = childHeight + verticalPadding + 
					getVerticalFadingEdgeLength() * 2; // Padding for top and bottom fading edge
        
        width = widthMode == MeasureSpec.UNSPECIFIED ? allWidth : widthSize;
        height = heightMode == MeasureSpec.UNSPECIFIED ? allHeight : heightSize;

		setMeasuredDimension(width, height);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldL, int oldT) {
		super.onScrollChanged(l, t, oldL, oldT);
		
		// No item is attached, so there is nothing to add or drop.
		if(firstVisiblePosition == AdapterView.INVALID_POSITION)
			return;
		
		if(t > oldT) { // scroll down.
			// Views are dropped from the top only while inside the bound; overscroll past
			// maxScrollY is temporary.
			if(maxScrollY == -2 || t <= maxScrollY) {
				int viewCount = getChildCount();
				int i = 0;
				int end = viewCount + firstVisiblePosition;
				// Walks forward from the first attached item and stops at the first visible one.
				// Each hidden item is detached without touching columnHeights, which track
				// bottoms, not tops.
				for(i = firstVisiblePosition; i < end && i < itemCount; i++) {
					if(isItemVisible(i)) { // 只要有任何一个Item是可见的，划窗就不应该在继续往下滑动
						break;
					} else {
						removeItemView(firstVisiblePosition, false);
						
						firstVisiblePosition = i + 1;
					}
				}
				
				// Every item has scrolled past the top.
				if(firstVisiblePosition >= itemCount)
					firstVisiblePosition = AdapterView.INVALID_POSITION;
			}

			if(firstVisiblePosition == AdapterView.INVALID_POSITION)
				return;
			
			if(firstVisiblePosition == AdapterView.INVALID_POSITION)
				return;
			// Every remaining item is already attached, because attached views cover one
			// contiguous index range.
			if(firstVisiblePosition + getChildCount() == itemCount)
				return;
			
			int column = indexOfMin(columnHeights);
			int bottom = columnHeights[column];
			int height = getHeight() - getPaddingBottom();
			
			int viewCount = getChildCount();
			// Keeps adding while the shortest column's bottom, in viewport terms, is at or above
			// the bottom padding edge. For example, bottom 1500, t 800 and height 720 give 700 <=
			// 720, so one more item is added.
			while(bottom - t <= height && firstVisiblePosition + viewCount < itemCount) {
				Log.d("CascadeView", "item will add " + (firstVisiblePosition + viewCount));
				int index = firstVisiblePosition + viewCount++;
				CascadeItem item = (CascadeItem) itemInfos.get(index);
				int paddingLeft = getPaddingLeft();
				View v = obtainItemView(index);
				measureChild(v);
				int childHeight = v.getMeasuredHeight();
				
				// A saved CascadeItem means the item was placed before, so its column and bounds
				// are reused. Otherwise it is placed in the shortest column, as in the first
				// layout.
				if(item == null) {
					item = new CascadeItem();
					item.index = index;
					item.column = column;
					item.columnPosition = ((ArrayList) columnItems.get(column)).size();
					
					// 计算位置
					item.left = (columnWidth + horizontalSpacing) * column + paddingLeft;
					item.right = item.left + columnWidth;
					item.top = columnHeights[column];
					if(item.columnPosition != 0) {
						item.top += verticalSpacing;
					}
					item.bottom = item.top + childHeight;
					
					((ArrayList)columnItems.get(column)).add(item);
				}
				
				column = item.column;
				item.view = v;
				itemInfos.put(index, item);
				// The column height is taken from the item's saved bottom, even for a reused item.
				columnHeights[column] = item.bottom;
				
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				if(lp == null) {
					lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				}
				
				((ArrayList)columnViews.get(column)).add(v);
				viewInfos.put(v, item);

				v.layout(item.left, item.top, item.right, item.bottom);
				addViewInLayout(v, -1, lp, false);
				
				if(index == itemCount - 1) {
					updateMaxScroll();
				}
				
				// The shortest column is chosen again for the next loop test.
				column = indexOfMin(columnHeights);
				bottom = columnHeights[column];
			}
		} else { // scroll up.
			if(t <= oldT) {
				// When scrolling up, views below the viewport are detached first. Earlier items
				// above it are then restored.
				recycleBelowViewport(t);
				if(firstVisiblePosition != AdapterView.INVALID_POSITION) {
					fillAboveViewport(t);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		
		velocityTracker.addMovement(ev);
		
		switch(ev.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			// Leaving the slop cancels any pending press and marks the gesture as a drag.
			if(!isWithinTapSlop(ev)) {
				cancelPress();
				handler.removeMessages(msgCheckTap);
				handler.removeMessages(msgCancelTap);
				
				scrollState = 3;
			}
			
			// Movement follows the finger. Past either end the step is halved: a 40 px drag moves
			// 20 px while overscrolled.
			moveDeltaY = (int) (ev.getY() - lastTouchY);
			int pos = -moveDeltaY;
			if(getScrollY() < 0 || (maxScrollY != -2 && getScrollY() > maxScrollY)) {
				pos = (int) (pos * 0.5f);
			}
			
			scrollBy(0, pos);
			
			lastTouchY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_DOWN: {
			handler.removeMessages(msgCheckTap);
			handler.removeMessages(msgCancelTap);
			
			// A touch that stops a running fling is not treated as a click.
			if(scrollState == 4)
				clickEnabled = false;
			
			scrollState = 0;
			longPressTriggered = false;
			
			lastTouchX = touchDownX = ev.getX();
			lastTouchY = touchDownY = ev.getY();
			
			// calculate selector bound;
			// find which column
			
			float x = ev.getX();
			int column = -1;
			// The column is found by comparing x with the right edge of each column's first item.
			// A touch in the gap between columns therefore counts for the column to its right.
			for(int i = 0; i < columnCount && i < columnItems.size(); i++) {
				if(((ArrayList) columnItems.get(i)).size() > 0 && 
					((ArrayList) columnItems.get(i)).get(0) != null &&
					x < ((CascadeItem)((ArrayList) columnItems.get(i)).get(0)).right) { // 找到右边界即找到列
					column = i;
					break;
				}
			}
			
			pressedItem = null;
			if(column != -1) {
				// y is moved into content coordinates. The search covers every placed item in the
				// column, attached or not, and a point exactly on an edge matches nothing.
				float y = ev.getY() + getScrollY();
				for(int i = 0; i < ((ArrayList) columnItems.get(column)).size(); i++) {
					if(y > ((CascadeItem)((ArrayList) columnItems.get(column)).get(i)).top && 
						y < ((CascadeItem)((ArrayList) columnItems.get(column)).get(i)).bottom) {
						pressedItem = (CascadeItem) ((ArrayList) columnItems.get(column)).get(i);
						break;
					}
				}
				
				// The selector bounds reach halfway into the spacing on each side of the item.
				if(pressedItem != null) {
					// setBound
					selectorBounds.set(pressedItem.left - horizontalSpacing / 2, 
							pressedItem.top - verticalSpacing / 2, 
							pressedItem.right + horizontalSpacing / 2, 
							pressedItem.bottom + verticalSpacing / 2);
				}
			}
			
			handler.sendEmptyMessageDelayed(msgCheckTap, tapDelay);
			}
			break;
		case MotionEvent.ACTION_UP: {
			handler.removeMessages(msgCheckTap);
			handler.removeMessages(msgCancelTap);
			
			// A release inside the slop shows the selector and posts the press and long-press
			// messages at tapDelay and twice tapDelay.
			if(isWithinTapSlop(ev) && clickEnabled) {
				selectorVisible = true;
				setPressed(true);
				invalidate();
				handler.sendEmptyMessageDelayed(msgShowPressed, tapDelay);
				handler.sendEmptyMessageDelayed(msgLongPress, tapDelay * 2);
			}
			
			// The click flag is re-armed for the next gesture.
			clickEnabled = true;
			scrollState = -1;
			
			int scrollY = getScrollY();
			Log.d("CascadeView", "MaxScroll:" + maxScrollY + " scrollY:" + scrollY);
			
			// Above the top, the view animates back to 0 over 500 ms. Past a known bound, it
			// animates back to maxScrollY.
			if(scrollY < 0) {
				scroller.forceFinished(true);
				scroller.startScroll(0, scrollY, 0, -scrollY, 500);
				snapBack = true;
				postInvalidate();
			} else if(maxScrollY != -2 && scrollY > maxScrollY) {
				scroller.forceFinished(true);
				snapBack = true;
				scroller.startScroll(0, scrollY, 0, maxScrollY - scrollY, 500);
				postInvalidate();
			}
            
    		// Velocity is taken in pixels per 100 ms, and the fling uses five times its reversed
    		// value. The fling runs from the current offset and is limited to 0..maxY.
    		velocityTracker.computeCurrentVelocity(100);
            int maxY = (maxScrollY != -2) ? maxScrollY : Integer.MAX_VALUE;
            int speedY = (-(int)velocityTracker.getYVelocity());
            int currentY = getScrollY();
			scroller.fling(0, currentY, 0,  speedY * 5, 0, 0, 0, maxY);
			
			postInvalidate();
			}
			break;
		case MotionEvent.ACTION_CANCEL: {
			cancelPress();
			}
			break;
		}
		return true;
	}
	
	/**
	 * Detaches attached items from the highest index downward until a visible one is found. Their
	 * heights are taken off columnHeights, so the bottom fill can place them again later.
	 */
	private void recycleBelowViewport(int pos) {
		if(pos < 0) // 小于边界按理不应该被放入recycler.
			return;
		
		int rangeStart = firstVisiblePosition;
		// Assumes the attached views are exactly the index range starting at firstVisiblePosition.
		int rangeEnd = firstVisiblePosition + getChildCount() - 1;
		int targetPos = rangeEnd;
		int index = targetPos;
		while(index >= rangeStart && !isItemVisible(index)) {
			removeItemView(index, true);
			index--;
		}
	}

	/**
	 * Detaches an item's view and recycles it, but keeps its CascadeItem and bounds for reuse.
	 * When the flag is true, as it is for bottom removals, the view height is subtracted from
	 * columnHeights. The spacing is subtracted too if the column has more than one placed item.
	 */
	private void removeItemView(int index, boolean postInvalidate) {
		CascadeItem item = (CascadeItem) itemInfos.get(index);
		if(item != null && item.view != null) {
			View v = item.view;
			int h = v.getHeight();
			
			int column = item.column;
			((ArrayList) columnViews.get(column)).remove(v);
			ArrayList columnChildren = ((ArrayList) columnItems.get(column));
			item.view = null;
			
			viewInfos.remove(v);
			removeViewInLayout(v);
			recycler.recycle(v);
			
			// shrink the column height by the removed view.
			if(postInvalidate) {
				columnHeights[column] -= h;
				if(columnChildren.size() > 1) // 并非最后一个
					columnHeights[column] -= verticalSpacing;
			}
		}
	}
	
	/**
	 * For each column whose first attached view is not its first item, checks the item placed
	 * before it. If that item's bottom is at or below the top padding in viewport terms, its index
	 * is a candidate. The smallest candidate becomes the new first position.
	 */
	private boolean fillAboveViewport(int pos) {
		boolean filled = false;
		
		if(firstVisiblePosition == AdapterView.INVALID_POSITION)
			return false;
		
		int paddingTop = getPaddingTop();
		int firstViewPos = Integer.MAX_VALUE;
		for(int i = 0 ; i < columnCount; i++) {
			ArrayList currentColumnViews = (ArrayList) columnViews.get(i);
			if(currentColumnViews.size() > 0) {
				View firstView = (View) currentColumnViews.get(0);
				CascadeItem item = (CascadeItem) viewInfos.get(firstView);
				if(item.columnPosition != 0) {
					CascadeItem prevItem = (CascadeItem) ((ArrayList) columnItems.get(i)).get(item.columnPosition - 1);
					if(prevItem.bottom - pos >= paddingTop) {
						if(firstViewPos > prevItem.index)
							firstViewPos = prevItem.index;
						filled = true;
					}
				}
			}
		}
		
		if(!filled)
			return false;
		
		// Every index from there to the old first position is recreated, even off-screen items in
		// other columns, so the attached range stays contiguous.
		int index = firstVisiblePosition - 1;
		while(index >= firstViewPos) {
			CascadeItem item = (CascadeItem) itemInfos.get(index);
			View v = null;
			
			// Items above the viewport must have been placed earlier; a missing record throws.
			if(item == null) 
				throw new NullPointerException("Current Item have not been added: " + index);
			
			v = obtainItemView(index);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			
			if(lp == null) {
				lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			// Re measure.
			item.view = v;
			// The height is measured to exactly the saved height, so the view keeps its earlier
			// bounds and stays aligned with the items below it.
			v.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), 
					MeasureSpec.makeMeasureSpec(item.bottom - item.top, MeasureSpec.EXACTLY));
			
			viewInfos.put(v, item);
			((ArrayList)columnViews.get(item.column)).add(0, v);
			v.layout(item.left, item.top, item.right, item.bottom);
			addViewInLayout(v, 0, lp, false);
			
			// refresh ui
			postInvalidate();			

			index--;
		}
		firstVisiblePosition = firstViewPos;
		
		return true;
	}

	private void cancelPress() {
		setPressed(false);
    	selectorBounds.setEmpty();
    	handler.removeMessages(msgCheckTap);
		handler.removeMessages(msgCancelTap);
    	invalidate();
	}
	
	/**
	 * Both axes must be strictly within touchSlop of the touch-down point.
	 */
	private boolean isWithinTapSlop(MotionEvent ev) {
    	if(Math.abs(ev.getX() - touchDownX) < touchSlop && Math.abs(ev.getY() - touchDownY) < touchSlop)
    		return true;
    	return false;
    }
	
	/**
	 * An item counts as visible when any part of its view lies between the top padding and the
	 * bottom padding edge. Example: top 1000, scroll 400, height 300 and a 1280 bottom edge give
	 * 600 > -300 and 600 < 1280, so it is visible.
	 */
	private boolean isItemVisible(int index) {
		CascadeItem item = (CascadeItem) itemInfos.get(index);
		if(item == null || item.view == null)
			return false;
		
		View view = item.view;
		int scrollY = getScrollY();
		int top = view.getTop();
		int bottom = getHeight() - getPaddingBottom();
		
		if(((top - scrollY) > (-view.getHeight() + getPaddingTop())) 
				&& ((top - scrollY) < bottom))
			return true;
		return false;
	}
	
	void dispatchItemLongClick(CascadeItem item) {
		longPressTriggered = true;
		// Records the long press so the later click is skipped. The listener is called only while
		// the selector bounds are non-empty, meaning the press was not cancelled, and it receives
		// the column as its id argument.
		if(getOnItemLongClickListener() != null && item != null && clickEnabled && !selectorBounds.isEmpty()) {
			getOnItemLongClickListener().onItemLongClick(this, item.view, item.index, item.column);
		}
	}
	
	void dispatchItemClick(CascadeItem item) {
		if(getOnItemClickListener() != null && item != null && !longPressTriggered && clickEnabled) {
			// The listener receives the item's position within its column as the id argument.
			getOnItemClickListener().onItemClick(this, item.view, item.index, item.columnPosition);
		}
	}
	
	int enterPressedState() {
		scrollState = 1;
		return 1;
	}
	
	/**
	 * Asks the adapter for the view at index, offering a recycled view as the convert view.
	 */
	private View obtainItemView(int index) {
		View recycledView = recycler.obtain();
		View v = adapter.getView(index, recycledView, this);
		return v;
	}
	
	 /**
	  * The bound is the tallest column's bottom minus the view height plus the bottom padding,
	  * floored at 0. Example: 3000 - 1280 + 20 = 1740.
	  */
	 final void updateMaxScroll() {
    	int column = 0;
    	for(int i = 1; i < columnHeights.length; i++) {
    		if(columnHeights[i] > columnHeights[column])
    			column = i;
    	}
    	maxScrollY = columnHeights[column] - getHeight() + getPaddingBottom();
    	if(maxScrollY < 0)
    		maxScrollY = 0;
    }

	@Override
	public void setAdapter(Adapter adapter) {
		// All views and records are cleared, and one empty list per column is recreated. Because
		// no children remain, the next onLayout takes the first-layout path from index 0.
		this.adapter = adapter;

		removeAllViewsInLayout();
		itemInfos.clear();
		viewInfos.clear();
		columnItems.clear();
		for(int i = 0; i < columnCount; i++) {
			columnItems.add(new ArrayList());
		}
		columnViews.clear();
		for(int i = 0; i < columnCount; i++) {
			columnViews.add(new ArrayList());
		}
		maxScrollY = -2;
		
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
		
	}
}
