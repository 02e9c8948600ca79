/*
 * Whenever the menu popup closes, restores the title bar arrow to its collapsed picture. It
 * reaches the controller through the LogoClickListener that built the popup.
 */
package com.norteren.browser.content;

import android.widget.PopupWindow;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final LogoClickListener parent;

  PopupDismissListener(LogoClickListener paramLogoClickListener)
  {
    this.parent = paramLogoClickListener;
  }

  @Override
public final void onDismiss()
  {
    this.parent.owner.arrowView.setImageDrawable(this.parent.owner.dismissIcon);
  }
}
