/*
 * Row holder stored in a menu row's tag so MenuAdapter can reuse its label TextView.
 */
package com.norteren.browser.content;

import android.widget.TextView;

final class MenuItemHolder
{
  TextView label;
  final MenuAdapter adapter;

  MenuItemHolder(MenuAdapter paramMenuAdapter)
  {
    this.adapter = paramMenuAdapter;
  }
}
