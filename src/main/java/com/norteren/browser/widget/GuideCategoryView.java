/*
 * Draws one NavGroup as a table of cells: either its links wrapped into rows, or one row per child
 * group with the bracketed group name in column 0 followed by that group's links. setData picks
 * the column count and fixes the measured height, and onLayout derives cellWidth from the laid-out
 * width. onDraw and getCellIndex both rely on that grid, so data must be set and layout done
 * before drawing or hit-testing. Touches go through a GestureDetector whose listener holds this
 * view, and selectedIndex links hit-testing, getSelectedLink and the highlighted cell.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norteren.browser.Logger;
import com.norteren.browser.R;
import com.norteren.browser.bookmark.NavGroup;
import com.norteren.browser.bookmark.NavLink;

import java.util.List;

public class GuideCategoryView extends View {
	/**
	 * Set and cleared by the window attach and detach callbacks; onTouchEvent ignores every event
	 * while this is false.
	 */
	private boolean attached = false;
	NavGroup data;
	int columnCount = 5;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float textSize = 18f;
	private float cellPadding = 4f;
	private int measuredHeight = 0;
	/**
	 * The resource colors read in the constructor replace these initial values.
	 */
	private int itemColor = 0xFF0000FF;
	private int groupColor = 0xFFFFFFFF;
	private int highlightColor = 0xFF0000FF;   // blue
	private int textColor = 0xFFFFFFFF;
	
	/**
	 * Static, so the cell bitmaps are built once by the first view laid out with a positive
	 * cellWidth and then shared, at that size, by every instance.
	 */
	private static Bitmap emptyCellBitmap;
	private static Bitmap selectedCellBitmap;
	
	/**
	 * The listener gets a reference to this view, so gestures can read and change its selection
	 * state.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GuideGestureListener(this);
	private GestureDetector gestureDetector = new GestureDetector(gestureListener);
	
	/**
	 * Pixel width of a text cell
	 */
	int cellWidth;
	/**
	 * Height of a row in the table
	 */
	int rowHeight;
	/**
	 * Currently selected index, counting from top left. 
	 * If the data contains links, index starts from 0 from the first link
	 * in the first row. Otherwise, it starts from 1; 
	 */
	int selectedIndex = -1;
	/**
	 * Dash stamp and stroke width are both scaled from rowHeight in the constructor.
	 */
	private PathEffect dashEffect;
	private float strokeWidth;

	public GuideCategoryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuideCategoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources resources = context.getResources();
		
		textSize = resources.getDimension(R.dimen.guide_view_text_size);
		textPaint.setTextSize(textSize);
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		
		// Compute a row height that both displays the text and fills up vertical space
		rowHeight = (int) (2f*cellPadding + Math.ceil(fontMetrics.descent - fontMetrics.ascent));
		rowHeight += 2*resources.getDimension(R.dimen.guide_view_padding_v);
		
		// prepare dashed line paints
		Path dashPath = new Path();
		// The stamp is a 4 by 2 px rectangle centred on the line; ROTATE turns it along the line's
		// direction.
		dashPath.moveTo(0, 1);
		dashPath.lineTo(4, 1);
		dashPath.lineTo(4, -1);
		dashPath.lineTo(0, -1);
		
		// Spacing between dashes: with rowHeight 46 each stamp advances 40/8 = 5 px, and the
		// stroke width below is 40/16 = 2.5 px.
		float inTotal = ((float)(rowHeight-6))/8f;
		dashEffect = new PathDashPathEffect(dashPath, inTotal, 0, PathDashPathEffect.Style.ROTATE);
		strokeWidth = ((float)(rowHeight-6))/16f;
	
		// TODO set background to this color
		setBackgroundColor(android.R.color.white);
			
		// Colors come from resources here, so the view follows the app's color values rather than
		// the field defaults.
		itemColor = resources.getColor(R.color.guide_view_item_text_color);
		groupColor = resources.getColor(R.color.guide_view_group_text_color);
		textColor = resources.getColor(R.color.guide_tab_text_selected_color);
		
		highlightColor = resources.getColor(R.color.guide_tag_text_color);
	}

	/**
	 * @return index of the cell at the given point, or -1 if no item is there
	 */
	int getCellIndex(int x, int y) {
		// Requires data to be set and cellWidth to be non-zero (set by onLayout); otherwise the
		// column division throws.
		int paddingTop = getPaddingTop();
		int paddingLeft = getPaddingLeft();
		int row = (y - paddingTop) / rowHeight;
		int column = (x - paddingLeft) / cellWidth;
		if (row < getRowCount()) {
			int index = columnCount * row + column;
			if (data.hasLinks()) {
				int count = data.links.size();
				return column < columnCount && index < count ? index : -1;
			}
			// column 0 holds the group name, so a group has one cell more than links
			if (column <= data.children.get(row).links.size()) {
				return index;
			}
		}
		return -1;
	}

	public static void placeholder() {}

	/**
	 * @return number of rows needed for current data
	 */
	final int getRowCount() {
		// Child groups take precedence: each group takes one whole row, whatever its link count.
		int count = 0;
		if (data.hasChildren()) {
			count = data.children.size();
		} else if (data.hasLinks()) {
			int size = data.links.size();
			// Rounds up: 7 links in 5 columns gives 7/5 = 1 plus one row for the remainder, so 2
			// rows.
			count = size/columnCount;
			if (size%columnCount != 0) count++;
		}
		return count;
	}
	
	private void useHighlightColor() {
		textPaint.setColor(highlightColor);
	}

	/**
	 * @return the link at the currently selected index
	 */
	NavLink getSelectedLink() {
		// Expects selectedIndex on a link cell. In the group layout column 0 is the group name, so
		// index 6 with 4 columns maps to group 1, link 6%4-1 = 1.
		return data.hasChildren()
				? data.children.get(selectedIndex / columnCount).links.get(selectedIndex % columnCount - 1)
				: data.links.get(selectedIndex);
	}
	
	public final void setData(NavGroup data) {
		this.data = data;
		// When data has neither links nor children, the previous columnCount is kept.
		if (this.data!=null && (data.hasLinks()||data.hasChildren())) {
			if (data.hasLinks()) {
				// use fewer columns when any link name is long
				int count = data.links.size();
				columnCount = 5;
				for (int i=0; i<count; i++) {
					NavLink link = data.links.get(i);
					// Example: links named with 2 and 3 characters keep 5 columns; one name of 4
					// characters drops the table to 4.
					if (link.name.length()>3) {
						columnCount = 4;
						break;
					}
				}
			} else if (data.hasChildren()) {
				List<NavGroup> groups = data.children;
				int groupCount = groups.size();
				// Takes the largest link count over all groups: groups with 2, 4 and 3 links give
				// 4, so columnCount becomes 5.
				int count = groups.get(0).links.size();
				for (int i=0; i<groupCount; i++) {
					int newCount = groups.get(i).links.size();
					count = count<newCount?newCount:count;
				}
				// plus one for the group name cell
				columnCount = count + 1;
			} else {
				columnCount = 5;
			}
		}
		// Only the content height is computed here; onMeasure reports this stored value whatever
		// height the parent offers.
		measuredHeight = data==null?0:(getRowCount()*rowHeight + getPaddingTop()+getPaddingBottom()); 
		// Measures at once with the current width so the new height takes effect before the next
		// layout pass.
		measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), 
				MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
		requestLayout();
	}

	@Override
	protected void onAttachedToWindow() {
		attached = true;
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		attached = false;
		Logger.logDebug("detach");
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// On API 11 and later the view is switched to a software layer on every draw, before the
		// dashed borders are painted.
		if (android.os.Build.VERSION.SDK_INT>=11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		if (data!=null) {
			final int left = getPaddingLeft();
			final int rowCount = getRowCount();
			// width available
			final int width = getWidth()-getPaddingLeft()-getPaddingRight();
			final int top = getPaddingTop();
			
			// Draw table border
			textPaint.setColor(itemColor);
			textPaint.setStrokeWidth(strokeWidth);
			textPaint.setPathEffect(dashEffect);
			// row separators
			for (int i=1; i<rowCount; i++) {
				canvas.drawLine(left+6, top + rowHeight*i+2, left+width-6, top + rowHeight*i, textPaint);
			}
			// column separators
			for (int i=0; i<rowCount; i++) {
				for (int j=1; j<columnCount; j++) {
					canvas.drawLine(left + j*cellWidth, top+rowHeight*i+3, left+j*cellWidth, top + (i+1)*rowHeight-3, textPaint);
				}
			}
			// The dash effect is removed before text and bitmaps are drawn, so they are not
			// affected by it.
			textPaint.setPathEffect(null);
			
			if (this.data.hasLinks()) {
				for (int i=0; i<rowCount; i++) {
					for (int j=0; j<columnCount; j++) {
						if (i*columnCount+j==selectedIndex) {
							// Bitmaps are placed at bare multiples of cellWidth and rowHeight,
							// with no padding added.
							canvas.drawBitmap(selectedCellBitmap, j*cellWidth, i*rowHeight, null);
						} else {
							canvas.drawBitmap(emptyCellBitmap, j*cellWidth, i*rowHeight, null);
						}
					}
				}
				
				final int x = getPaddingLeft();
				int y = getPaddingTop();
				int bx = x+cellWidth/2;
				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				// Puts the baseline so the text box sits centred in the row: with top -20 and
				// bottom 5 the offset is 12.5-5 = 7, so the baseline is 7 px below the row's
				// centre.
				int textY = y + rowHeight/2 + (int) ((fontMetrics.bottom-fontMetrics.top)/2f-fontMetrics.bottom);
				// draw each link, one at a time
				final int count = data.links.size();
				textPaint.setTextAlign(Paint.Align.CENTER);
				int textX = bx;
				for (int i=0; i<count; i++) {
					NavLink link = data.links.get(i);
					if (i==selectedIndex) {
						useHighlightColor();
					}
					textPaint.setColor(textColor);
					canvas.drawText(link.name, textX, textY, textPaint);
					textX += cellWidth;
					// After each columnCount-th link the x position goes back to the first column
					// and y moves down one row.
					if ((i+1)%columnCount==0) {
						textX = bx;
						textY += rowHeight;
					}
				}
				
			} else {
				for (int i=0; i<rowCount; i++) {
					for (int j=0; j<columnCount; j++) {
						// Column 0 holds the group name, so it never gets the selected background,
						// even when selectedIndex points at it.
						if (i*columnCount+j==selectedIndex && j!=0) {
							canvas.drawBitmap(selectedCellBitmap, j*cellWidth, i*rowHeight, null);
						} else {
							canvas.drawBitmap(emptyCellBitmap, j*cellWidth, i*rowHeight, null);
						}
					}
				}
				
				final int x = getPaddingLeft();
				int y = getPaddingTop();
				int bx = x+cellWidth/2;
				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				int textY = y + rowHeight/2 + (int) ((fontMetrics.bottom-fontMetrics.top)/2f-fontMetrics.bottom);
				
				// draw the group name first
				final int count = data.children.size();
				textPaint.setTextAlign(Paint.Align.CENTER);
				for (int i=0; i<count; i++) {
					NavGroup group = data.children.get(i);
					// The group name cell's index is columnCount*i; its links follow at
					// columnCount*i+1 onward.
					if (columnCount*i==selectedIndex) {
						useHighlightColor();
					}
					textPaint.setColor(groupColor);
					
					canvas.drawText("[" + group.name + "]", bx, textY, textPaint);
					bx += cellWidth;
					int tcount = group.links.size();
					// draw each link name
					for (int j=0; j<tcount; j++) {
						if (columnCount*i+(j+1)==selectedIndex) {
							useHighlightColor();
						}
						textPaint.setColor(textColor);
						canvas.drawText(group.links.get(j).name, bx, textY, textPaint);
						bx += cellWidth;
					}
					// Each group starts a fresh row, whether or not its links fill every column.
					bx = x + cellWidth/2;
					textY += rowHeight;
				}
			}
			
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		int width = right - left;
		// Truncated integer width: 480 px with no padding and 5 columns gives 96 px per cell.
		cellWidth = (int) ((float)(width - getPaddingLeft() - getPaddingRight())/ (float)(columnCount));
		
		if (changed) {
			// Runs only on a changed layout and only while the shared bitmaps are not yet built;
			// later size or column changes keep the first bitmaps.
			if (cellWidth>0 && emptyCellBitmap==null) {
				// Create a drawable to be drawn
				float border = getContext().getResources().getDimension(R.dimen.guide_view_border_width);
				// empty cell
				Drawable emptyDrawable = getResources().getDrawable(android.R.color.transparent);
				// The drawable bounds extend past the bitmap by the border width, so the right and
				// bottom edges are cut off by the bitmap's size.
				emptyDrawable.setBounds(0,0,(int)(cellWidth+border),(int)(rowHeight+border));
				
				emptyCellBitmap = Bitmap.createBitmap(cellWidth, rowHeight, Bitmap.Config.ARGB_8888);
				emptyDrawable.draw(new Canvas(emptyCellBitmap));
				// selected cell
				Drawable selectedDrawable = getResources().getDrawable(R.drawable.bookmark_item_hb);
				selectedDrawable.setBounds(0, 0, (int)(cellWidth+border), (int)(border+rowHeight));
				
				selectedCellBitmap = Bitmap.createBitmap(cellWidth, rowHeight, Bitmap.Config.ARGB_8888);
				selectedDrawable.draw(new Canvas(selectedCellBitmap));
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		// Every mode takes the offered width as it is, and the height always comes from the value
		// stored by setData.
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		switch (mode) {
		case MeasureSpec.AT_MOST:
			width = size;
			break;
		case MeasureSpec.EXACTLY:
		case MeasureSpec.UNSPECIFIED:
			width = size;
			break;
		}
		
		setMeasuredDimension(width, measuredHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		if (attached) {
			int action = event.getAction();
			
			boolean gresult = false;
			try {
				// A detector exception is logged and treated as not handled, so the event falls
				// through to the up and cancel handling below.
				gresult = gestureDetector.onTouchEvent(event);
			} catch (Exception e) {
				Logger.logWarning("err: " + e.toString());
			}
			if (gresult) {
				result = true;
			} else {
				// On release or cancel that the detector did not handle, the highlight is cleared
				// and the view redrawn.
				if (action==MotionEvent.ACTION_CANCEL || action==MotionEvent.ACTION_UP) {
					selectedIndex = -1;
					invalidate();
				}
			}
		}
		
		// If the detector does not consume ACTION_DOWN, false is returned and the framework sends
		// this view no further events of that gesture.
		return result;
	}
}
