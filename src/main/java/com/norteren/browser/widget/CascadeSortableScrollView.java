/*
 * Fills three columns with tiles and lets a long press move or delete them. setItems needs
 * onFinishInflate to have run first, because columns is null until then. Touches pass through the
 * DragDetector, with this view registered as both the Dragable and the DragListener. A successful
 * canStartDrag sets dragItemView, currentColumn and dropPosition, which getDragInfo, prepareDrag
 * and onDragMove then read. The animation listeners and CascadeDeleteListener reach this state
 * through the static helpers at the end. These helpers write the result back into itemList and
 * report it to sortListener.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.AppItem;
import com.norteren.dnd.DragDetector;
import com.norteren.dnd.DragInfo;
import com.norteren.dnd.DragListener;
import com.norteren.dnd.Dragable;
import com.norteren.dnd.TopDeleteButton;
import com.norteren.dnd.ViewBitmapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app box tiles in three columns (layout_cascadeLeft, Middle, Right). A placed item
 * (groupId 0-2) goes to its column in order; an unplaced one (-1) to the shortest column. A long
 * press picks a tile up: moving it over another place moves it there, dropping it on the delete
 * button at the top removes it. The final order is handed to the sort listener.
 */
public class CascadeSortableScrollView extends ScrollView implements Dragable, DragListener {
	private LinearLayout[] columns;
	/**
	 * The column that held the picked tile when the drag began.
	 */
	LinearLayout currentColumn;
	View dragItemView;
	/**
	 * The place the picked tile should take: its index among the other tiles of the column, and
	 * the column. onDragMove only starts a move when a new position differs from it.
	 */
	ItemPosition dropPosition;
	/**
	 * A copy of the list given to setItems, so applyOrder and deleteDraggedItem change this list
	 * and not the caller's.
	 */
	List itemList = new ArrayList();
	SortListener sortListener;
	private View.OnClickListener itemClickListener;
	private final DragDetector dragDetector;
	/**
	 * Where the finger touched inside the picked tile, in pixels from its top-left corner; handed
	 * over in DragInfo.
	 */
	private int touchOffsetX;
	private int touchOffsetY;

	public CascadeSortableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragDetector = new DragDetector(context);
		dragDetector.addDragable(this);
		dragDetector.addListener(this);
		// Dropping a tile on this button ends in deleteDraggedItem, through CascadeDeleteListener.
		TopDeleteButton deleteButton = new TopDeleteButton(context);
		deleteButton.setDeleteListener(new CascadeDeleteListener(this));
		dragDetector.addDropTarget(deleteButton);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		columns = new LinearLayout[] {
				(LinearLayout) findViewById(R.id.layout_cascadeLeft),
				(LinearLayout) findViewById(R.id.layout_cascadeMiddle),
				(LinearLayout) findViewById(R.id.layout_cascadeRight) };
	}

	public final void setSortListener(SortListener listener) {
		sortListener = listener;
	}

	public final void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public final boolean isSorting() {
		return dragDetector.isDragging();
	}

	/**
	 * Replaces the tiles by one per item, each width pixels wide.
	 */
	public final void setItems(List items, int width) {
		itemList = new ArrayList(items);
		for (int i = 0; i < columns.length; i++) {
			columns[i].removeAllViews();
		}
		// Unplaced items are added only after every placed one, so shortestColumn sees the full
		// heights of the placed columns.
		List unplaced = new ArrayList();
		for (int i = 0; i < itemList.size(); i++) {
			AppItem item = (AppItem) itemList.get(i);
			if (item.getGroupId() >= 0 && item.getGroupId() < columns.length) {
				columns[item.getGroupId()].addView(newTile(item, width));
			} else {
				unplaced.add(item);
			}
		}
		for (int i = 0; i < unplaced.size(); i++) {
			columns[shortestColumn()].addView(newTile((AppItem) unplaced.get(i), width));
		}
	}

	private CascadeItemLayout newTile(AppItem item, int width) {
		CascadeItemLayout tile = new CascadeItemLayout(getContext(), item, width);
		tile.setOnClickListener(itemClickListener);
		// Measuring at the exact width with an unspecified height gives each tile a measured
		// height before layout, which shortestColumn adds up.
		tile.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return tile;
	}

	/**
	 * The column whose tiles are the least high, the leftmost on a tie.
	 */
	final int shortestColumn() {
		int best = 0;
		// Starting from MAX_VALUE means the first column always wins at first, and the strict <
		// keeps the leftmost column on a tie. For heights 300, 120 and 120 the result is column 1.
		int bestHeight = Integer.MAX_VALUE;
		for (int i = 0; i < columns.length; i++) {
			int height = 0;
			for (int j = 0; j < columns[i].getChildCount(); j++) {
				View child = columns[i].getChildAt(j);
				height += child.getMeasuredHeight();
			}
			if (height < bestHeight) {
				best = i;
				bestHeight = height;
			}
		}
		return best;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The state is read before and after handleTouch, so the ScrollView gets neither the event
		// that starts a drag nor the one that ends it, and it does not scroll meanwhile.
		boolean wasSorting = isSorting();
		dragDetector.handleTouch(ev);
		if (wasSorting || isSorting()) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	private static boolean contains(View view, int rawX, int rawY) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight())
				.contains(rawX, rawY);
	}

	@Override
	public boolean canStartDrag(MotionEvent me) {
		int x = (int) me.getRawX();
		int y = (int) me.getRawY();
		for (int c = 0; c < columns.length; c++) {
			for (int i = 0; i < columns[c].getChildCount(); i++) {
				View child = columns[c].getChildAt(i);
				// The test uses screen coordinates because getRawX and getRawY are measured on the
				// screen.
				if (contains(child, x, y)) {
					int[] location = new int[2];
					child.getLocationOnScreen(location);
					touchOffsetX = x - location[0];
					touchOffsetY = y - location[1];
					dragItemView = child;
					currentColumn = columns[c];
					dropPosition = new ItemPosition(i, c);
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public DragInfo getDragInfo() {
		DragInfo info = new DragInfo();
		// A new ItemPosition holding the start place, apart from dropPosition, which onDragMove
		// replaces.
		info.data = new ItemPosition(dropPosition.index, dropPosition.column);
		// A bitmap is made only from a tile that has a size; otherwise info.view keeps the
		// DragInfo default.
		if (dragItemView.getWidth() > 0 && dragItemView.getHeight() > 0) {
			ImageView floating = new ImageView(getContext());
			floating.setImageBitmap(ViewBitmapHelper.createViewBitmap(dragItemView));
			info.view = floating;
		}
		info.offsetX = touchOffsetX;
		info.offsetY = touchOffsetY;
		return info;
	}

	@Override
	public void prepareDrag() {
		dragItemView.setPressed(false);
		CascadeItemLayout.resetSelection();
		// The faded tile marks where the item will land; onDragEnded sets it back to 1.
		dragItemView.setAlpha(0.3f);
	}

	/**
	 * Moves the picked tile to the place under the finger: to another column through
	 * ReattachAnimationListener, within its column through InsertAnimationListener.
	 */
	@Override
	public void onDragMove(MotionEvent me) {
		int x = (int) me.getRawX();
		int y = (int) me.getRawY();
		int column = -1;
		for (int c = 0; c < columns.length; c++) {
			int[] location = new int[2];
			columns[c].getLocationOnScreen(location);
			// Only x picks the column, so a finger above or below the columns still counts. A
			// finger between or beside the columns returns without a move.
			if (x >= location[0] && x < location[0] + columns[c].getWidth()) {
				column = c;
				break;
			}
		}
		if (column == -1) {
			return;
		}
		LinearLayout target = columns[column];
		int index = 0;
		// The index counts the other tiles whose vertical middle lies above the finger. For
		// middles at y 100, 300 and 500 and a finger at 350, the index is 2.
		for (int i = 0; i < target.getChildCount(); i++) {
			View child = target.getChildAt(i);
			if (child == dragItemView) {
				continue;
			}
			int[] location = new int[2];
			child.getLocationOnScreen(location);
			if (y > location[1] + child.getHeight() / 2) {
				index++;
			}
		}
		if (column == dropPosition.column && index == dropPosition.index) {
			return;
		}
		boolean otherColumn = column != dropPosition.column;
		dropPosition = new ItemPosition(index, column);
		// Going from 0.3 to 0.3 changes nothing on screen; the 100 ms animation only times the
		// move made by the chosen listener.
		Animation animation = new AlphaAnimation(0.3f, 0.3f);
		animation.setDuration(100);
		animation.setAnimationListener(otherColumn ? (Animation.AnimationListener) new ReattachAnimationListener(this)
				: new InsertAnimationListener(this));
		dragItemView.startAnimation(animation);
	}

	@Override
	public void onDragCanceled() {
	}

	@Override
	public void onDragEnded() {
		// After deleteDraggedItem, dragItemView is null, so no order is written for a removed
		// tile.
		if (dragItemView != null) {
			dragItemView.clearAnimation();
			dragItemView.setAlpha(1f);
			applyOrder(this, itemList);
		}
	}

	@Override
	public void onLongPress(MotionEvent me) {
	}

	static LinearLayout columnAt(CascadeSortableScrollView view, int column) {
		return view.columns[column];
	}

	/**
	 * Stops the tile animations in a column before its children change.
	 */
	static void clearColumnAnimations(LinearLayout column) {
		for (int i = 0; i < column.getChildCount(); i++) {
			column.getChildAt(i).clearAnimation();
		}
	}

	/**
	 * Numbers the items by their tiles' places (groupId = column, order = index in it) and hands
	 * them to the sort listener in that order.
	 */
	static void applyOrder(CascadeSortableScrollView view, List items) {
		List ordered = new ArrayList();
		// Columns are taken left to right and tiles top to bottom. For example, the second tile of
		// the middle column gets groupId 1 and order 1.
		for (int c = 0; c < view.columns.length; c++) {
			for (int i = 0; i < view.columns[c].getChildCount(); i++) {
				AppItem item = ((CascadeItemLayout) view.columns[c].getChildAt(i)).getItem();
				item.setGroupId(c);
				item.setOrder(i);
				ordered.add(item);
			}
		}
		// The given list is refilled in place, so itemList keeps the same object in the new order.
		items.clear();
		items.addAll(ordered);
		if (view.sortListener != null) {
			view.sortListener.onOrderChanged(items);
		}
	}

	/**
	 * Removes the picked tile and its item.
	 */
	static void deleteDraggedItem(CascadeSortableScrollView view) {
		AppItem item = ((CascadeItemLayout) view.dragItemView).getItem();
		view.dragItemView.clearAnimation();
		((LinearLayout) view.dragItemView.getParent()).removeView(view.dragItemView);
		view.itemList.remove(item);
		view.dragItemView = null;
		if (view.sortListener != null) {
			view.sortListener.onItemDeleted(item);
		}
	}
}
