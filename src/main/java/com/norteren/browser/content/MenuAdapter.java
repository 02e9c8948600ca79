/*
 * Supplies the popup menu rows from big_screen_items in mode 0 or big_screen_items_dot in any
 * other mode. Each row is a qb_popup_item view. Its label TextView is kept in a MenuItemHolder
 * tag, so recycled rows skip findViewById. Rows are identified only by position.
 */
package com.norteren.browser.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.browser.R;

final class MenuAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  private String[] items;
  private int mode;
  final NavLogoController owner;

  public MenuAdapter(NavLogoController paramNavLogoController, Context paramContext, int paramInt)
  {
    this.owner = paramNavLogoController;
    this.inflater = LayoutInflater.from(paramContext);
    if (paramInt == 0)
      this.items = paramContext.getResources().getStringArray(R.array.big_screen_items);
    else
      this.items = paramContext.getResources().getStringArray(R.array.big_screen_items_dot);
    this.mode = paramInt;
  }

  @Override
public final int getCount()
  {
    return this.items.length;
  }

  @Override
public final Object getItem(int paramInt)
  {
    // An item is just its position; MenuItemClickListener maps positions to actions.
    return Integer.valueOf(paramInt);
  }

  @Override
public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MenuItemHolder localMenuItemHolder;
    // A null convertView means there is nothing to recycle, so a row is inflated and given a
    // holder; otherwise the holder stored in the tag is reused.
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.qb_popup_item, null);
      localMenuItemHolder = new MenuItemHolder(this);
      localMenuItemHolder.label = ((TextView)paramView.findViewById(R.id.popup_text));
      paramView.setTag(localMenuItemHolder);
    }
    else
    {
      localMenuItemHolder = (MenuItemHolder)paramView.getTag();
    }
    localMenuItemHolder.label.setText(this.items[paramInt]);
    return paramView;
  }
}
