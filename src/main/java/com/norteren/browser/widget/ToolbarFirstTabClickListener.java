/*
 * Click handler that switches the Toolbar to its first item, index 0, whichever view was clicked.
 */
package com.norteren.browser.widget;

import android.view.View;

final class ToolbarFirstTabClickListener implements View.OnClickListener
{

    final Toolbar toolbar;

    ToolbarFirstTabClickListener(Toolbar toolbar1)
    {
        super();
        toolbar = toolbar1;
    }

    @Override
    public final void onClick(View view)
    {
        toolbar.setCurrentItem(0);
    }
}
