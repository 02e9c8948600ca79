/*
 * Supplies rows of black text for a list in the action bar layout, reading that layout's menu
 * titles or menu icons according to the tab type fixed at construction. getCount and getItem
 * choose the source, getView builds each row, and isEnabled reads each icon's state to decide
 * which icon rows can be picked.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.content.MenuIcon;

/**
 * Shows one of three sources, chosen by tab type. Type 1 uses menuTitles, type 3 uses
 * all of menuIcons, and any other value uses menuIcons from index 3 on.
 */
public final class ActionBarAdapter extends BaseAdapter
{
 	private LayoutInflater inflater;
    private  int mTabType;
    final ActionBarLayout layout;
    public ActionBarAdapter (ActionBarLayout actionbarlayout,Context context,int tabtype)
	{
		super();
		layout = actionbarlayout;
		inflater = LayoutInflater.from(context);
		mTabType = tabtype;
	}
    

    @Override
    public int getCount()
    {
        // With tab type 2, eight icons give five rows, and getItem maps positions 0 to 4 onto
        // icons 3 to 7.
        if(mTabType == 1)
            return layout.menuTitles.length;
        if(mTabType == 3)
            return layout.menuIcons.size();
        else
            return layout.menuIcons.size() - 3;
    }

    @Override
    public Object getItem(int position)
    {
        if(mTabType == 1)
            return layout.menuTitles[position];
        if (mTabType == 3)
        	return  layout.menuIcons.get(position);
        else
            return  layout.menuIcons.get(position+3);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup)
    {
        // Each call inflates a new row from text_item instead of reusing the passed view; type 2
        // shows icon text with no drawable, type 3 adds the icon drawable at the left, and other
        // types show a title.
        Object obj = null;
        if(mTabType == 2)
        {
            MenuIcon menuicon = (MenuIcon)layout.menuIcons.get(position+3);
            obj = (TextView)inflater.inflate(R.layout.text_item, null);
            ((TextView) (obj)).setText(menuicon.text);
            ((TextView) (obj)).setCompoundDrawables(null,  null,null, null);
        } 
        else
        	if (mTabType == 3) {
        		MenuIcon menuicon = (MenuIcon)layout.menuIcons.get(position);
        		obj = (TextView)inflater.inflate(R.layout.text_item, null);
                ((TextView) (obj)).setText(menuicon.text);
                if (menuicon.drawable != null) {
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set to its intrinsic size first.
                    menuicon.drawable.setBounds(0, 0, menuicon.drawable.getIntrinsicWidth(), menuicon.drawable.getIntrinsicHeight());
                    ((TextView) (obj)).setCompoundDrawables(menuicon.drawable,null,null, null);
                }
        	}            
        else
        {
            String s = layout.menuTitles[position];
            obj = (TextView)inflater.inflate(R.layout.text_item, null);
            ((TextView) (obj)).setText(s);
        }
        this.isEnabled(position);
        ((TextView) (obj)).setTextColor(Color.BLACK);
		return ((View) (obj));
    }

    @Override
    public final boolean isEnabled(int position){
        // Title rows are always enabled; an icon row is enabled only when its icon's state equals
        // 101.
        if(mTabType == 1)
            return true;
        MenuIcon menuicon = (MenuIcon)getItem(position);
        boolean flag = false;
        if(menuicon.state == 101)
            flag = true;
        return flag;
    }
}
