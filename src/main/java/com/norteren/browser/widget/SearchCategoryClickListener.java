/*
 * On any click, sends message 10 to the layout's handler with the layout's selectedIndex as arg1;
 * it does nothing when no handler is set.
 */
package com.norteren.browser.widget;

import android.os.Message;
import android.view.View;

final class SearchCategoryClickListener implements View.OnClickListener {
    final SearchCategoryLayout layout;

    SearchCategoryClickListener(SearchCategoryLayout categoryLayout) {
        this.layout = categoryLayout;
    }

    @Override
    public final void onClick(View clickedView) {
        if(this.layout.handler != null) {
            Message msg = new Message();
            msg.what = 10;
            msg.arg1 = Integer.valueOf(this.layout.selectedIndex);
            this.layout.handler.sendMessage(msg);
        }

    }
}
