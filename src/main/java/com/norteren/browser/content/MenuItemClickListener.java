/*
 * Turns a popup row click into a negative code for the menu listener and then closes the popup.
 * Rows 0, 1 and 2 give -1, -2 and -3, and every later row gives -4. The popup closes even when no
 * listener is set.
 */
package com.norteren.browser.content;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final NavLogoController owner;

  MenuItemClickListener(NavLogoController paramNavLogoController)
  {
    this.owner = paramNavLogoController;
  }

  @Override
public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (this.owner.menuListener != null)
    {
      if (paramInt == 0)
        this.owner.menuListener.onMenuItemSelected(-1);
      else if (paramInt == 1)
        this.owner.menuListener.onMenuItemSelected(-2);
      else if (paramInt == 2)
        this.owner.menuListener.onMenuItemSelected(-3);
      else
        this.owner.menuListener.onMenuItemSelected(-4);
    }
    this.owner.menuPopup.dismiss();
  }
}
