/*
 * Click handler that switches the Toolbar to its second item, index 1, whichever view was clicked.
 */
package com.norteren.browser.widget;

import android.view.View;

final class ToolbarSecondTabClickListener implements View.OnClickListener
{

    final Toolbar toolbar;

    ToolbarSecondTabClickListener(Toolbar toolbar1)
    {
        super();
        toolbar = toolbar1;
    }

    @Override
    public final void onClick(View view)
    {
        toolbar.setCurrentItem(1);
    }
}
