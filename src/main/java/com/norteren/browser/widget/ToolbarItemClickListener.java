/*
 * Forwards a click to the Toolbar's item-selected listener, passing the MenuIcon stored as the
 * clicked view's tag; when no listener is set, the click is ignored.
 */
package com.norteren.browser.widget;

import android.view.View;

import com.norteren.browser.content.MenuIcon;

final class ToolbarItemClickListener implements android.view.View.OnClickListener
{
	final Toolbar toolbar;
    private ToolbarItemClickListener(Toolbar toolbar1)
    {
    	super();
    	toolbar = toolbar1;
    }

    ToolbarItemClickListener(Toolbar toolbar1, byte byte0)
    {
    	this(toolbar1);
    }
    
    @Override
    public final void onClick(View view)
    {
    	ToolbarItemSelectedListener listener = toolbar.itemSelectedListener;
        if(listener != null)
        {
        	listener = toolbar.itemSelectedListener;
        	// The clicked view's tag must be a MenuIcon, or this cast throws ClassCastException.
        	MenuIcon menuicon = (MenuIcon)view.getTag();
            listener.onItemSelected(menuicon);
        }
    }
}
