/*
 * Text menu shown in a focusable popup window. Item labels come from a string array resource, a
 * list of string ids, or a given array. PopupMenuAdapter draws the labels, and a click listener
 * reports the position to the MenuSelectCallback and closes the window. show() centres the menu in
 * the activity window, while showBelow() anchors it under a view.
 */
package com.norteren.browser.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norteren.browser.R;

public final class PopupMenu {

	/**
	 * Stays null when the id-array constructor receives null; the adapter then reports zero items.
	 */
	String items[];
	PopupWindow popupWindow;
	Context context;
	MenuSelectCallback listener;

	public PopupMenu(Context context1, int resid, MenuSelectCallback callback) {
		super();
		context = context1;
		listener = callback;
		Resources ress = context1.getResources();
		items = ress.getStringArray(resid);
	}
	
	public PopupMenu(Context context1, int aresid[], MenuSelectCallback callback) {
		super();
		context = context1;
		listener = callback;
		if(aresid != null) {
			items = new String[aresid.length];
			for(int i = 0; i < aresid.length; i++)
				items[i] = context1.getString(aresid[i]);
		}
	}

	public PopupMenu(Context context1, String as[], MenuSelectCallback callback)
	{
		super();
		context = context1;
		listener = callback;
		items = as;
	}
	
    /**
     * Each call inflates a new view and window and replaces popupWindow; the context must be an
     * Activity for the cast below.
     */
    public final void show()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.top_menu, null);
        PopupMenuClickListener popupmenuclicklistener = 
        		new PopupMenuClickListener(this);
        ListView listview = (ListView)view.findViewById(R.id.context_menu_list);
        listview.setAdapter(new PopupMenuAdapter(this));
        listview.setOnItemClickListener(popupmenuclicklistener);
        // The window wraps its content and is focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The menu opens in the middle of the window.
        popupWindow.showAtLocation(((Activity)context)
        		.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    
    public final void showBelow(View view)
    {
        View view1 = LayoutInflater.from(context).inflate(R.layout.top_menu, null);
        PopupMenuItemListener popupmenuitemlistener = 
        		new PopupMenuItemListener(this);
        ListView listview = (ListView)view1.findViewById(R.id.context_menu_list);
        listview.setAdapter(new PopupMenuAdapter(this));
        listview.setOnItemClickListener(popupmenuitemlistener);
        popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int ai[] = new int[2];
        view.getLocationOnScreen(ai);
        // Anchors low on the screen open upward: a y above 500 shifts the menu up 80 pixels per
        // item. For example, 4 items at y 700 give an offset of -320; with no items the offset is
        // 0.
        if(ai[1] > 500)
            popupWindow.showAsDropDown(view, 0, -80 * (items == null ? 0 : items.length));
        else
            popupWindow.showAsDropDown(view, 0, 0);
    }
    
}
