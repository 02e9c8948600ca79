/*
 * Gesture callbacks for SortableListView; a fling is reported as not consumed by returning false,
 * and the other callbacks keep SimpleOnGestureListener's defaults.
 */
package com.norteren.browser.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ListGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final SortableListView listView;
    ListGestureListener (SortableListView listview)
	{
		super();
		listView = listview;
	}
    
	@Override
	public final boolean onFling(MotionEvent motion, MotionEvent motionevent, float f,float f1)
    {		
        return false;
    }

}
