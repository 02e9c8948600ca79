/*
 * Click handler shared by NavLogoController's action icon, title text and container. In state 1
 * every click opens search. Otherwise the action icon passes the current level to the menu
 * listener, the title text opens search, and any other view drops down the popup menu. The menu
 * list and popup are built on first use and reused after.
 */
package com.norteren.browser.content;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norteren.browser.JKBrowserActivity;
import com.norteren.browser.R;
import com.norteren.mobile.controller.ControllerManager;
import com.umeng.analytics.MobclickAgent;

final class LogoClickListener
  implements View.OnClickListener
{
  final NavLogoController owner;

  LogoClickListener(NavLogoController paramNavLogoController)
  {
    this.owner = paramNavLogoController;
  }

  @Override
public final void onClick(View paramView)
  {
    // State 1 is the home state set by reset, so even the action icon and container open search
    // there.
    if (this.owner.state == 1)
    {
      ((JKBrowserActivity)this.owner.context).openSearch();
      return;
    }
    // Without a menu listener, a click on the action icon does nothing.
    if (paramView == this.owner.actionView)
    {
      if (this.owner.menuListener != null)
      {
        this.owner.menuListener.onMenuItemSelected(this.owner.level);
        return;
      }
    }
    else
    {
      if (paramView == this.owner.titleText)
      {
        ((JKBrowserActivity)this.owner.context).openSearch();
        return;
      }
      
      // The list is inflated once and kept on the owner. Its adapter mode is fixed at that moment,
      // 1 if any extension is installed and 0 otherwise, and later installs do not change it.
      if (this.owner.menuList == null)
      {
    	  this.owner.menuList = ((ListView)LayoutInflater.from(this.owner.context).inflate(R.layout.qb_popup_menu, null));
        if (ControllerManager.getExtensionManager().getSinstalledpackages().size() <= 0)
        {
          this.owner.menuList.setAdapter(new MenuAdapter(this.owner, this.owner.context, 0));
        }
        else
        {
          this.owner.menuList.setAdapter(new MenuAdapter(this.owner, this.owner.context, 1));
        }
        this.owner.menuList.setOnItemClickListener(this.owner.itemClickListener);
        this.owner.menuList.setSelector(this.owner.context.getResources().getDrawable(R.drawable.listview_selector_shape));
        this.owner.menuList.setBackgroundDrawable(this.owner.context.getResources().getDrawable(R.drawable.popup_menu_background));
        this.owner.menuList.setDivider(this.owner.context.getResources().getDrawable(R.drawable.line_popup_menu));
        this.owner.menuList.setCacheColorHint(0);
      }
      if (this.owner.menuPopup == null)
      {
    	  // The width comes from nav_menu_width and -2 is WRAP_CONTENT. The dismiss listener puts
    	  // the arrow back when the popup closes.
    	  this.owner.menuPopup = new PopupWindow(this.owner.menuList, (int)this.owner.context.getResources().getDimension(R.dimen.nav_menu_width), -2, false);
        this.owner.menuPopup.setBackgroundDrawable(this.owner.context.getResources().getDrawable(R.drawable.listview_selector_shape));
        this.owner.menuPopup.setFocusable(true);
        this.owner.menuPopup.setOnDismissListener(new PopupDismissListener(this));
      }
      // The arrow shows menuIcon while the popup is open. The popup drops below the container,
      // shifted 6 pixels left, and each opening logs a "webview_logoclick" analytics event.
      this.owner.arrowView.setImageDrawable(this.owner.menuIcon);
      this.owner.menuPopup.showAsDropDown(this.owner.container, -6, 0);
      MobclickAgent.onEvent(this.owner.context, "webview_logoclick");
    }
  }
}
