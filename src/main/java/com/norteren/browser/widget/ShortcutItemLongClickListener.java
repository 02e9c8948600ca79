/*
 * Shows a PopupMenu of operations for a long-pressed user-added shortcut in the main grid, passing
 * the item and its position to ShortcutMenuCallback. It returns true only in that case, so other
 * presses are not consumed.
 */
package com.norteren.browser.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.IconInfo;
import com.umeng.analytics.MobclickAgent;

final class ShortcutItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final QuickAccessFragment owner;

    private ShortcutItemLongClickListener(QuickAccessFragment fragment) {
        this.owner = fragment;
    }

    ShortcutItemLongClickListener(QuickAccessFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View clickedView, int position, long id) {
        // Only user-added items qualify: defaults come first and the last cell is the add button
        if((GridView) adapterView == this.owner.gridView
                && position >= this.owner.defaultUrlSet.size()
                && position != this.owner.adapter.getCount() - 1) {
            // With 3 defaults and 2 stored items, the count is 6: positions 3 and 4 qualify,
            // positions 0 to 2 are defaults and position 5 is the add cell.
            final IconInfo item = (IconInfo) this.owner.shortcutItems.get(position);
            MobclickAgent.onEvent(this.owner.getActivity(), "home_longclick");
            PopupMenu popup = new PopupMenu(this.owner.getActivity(), R.array.quick_operation, new ShortcutMenuCallback(this, item, position));
            popup.show();
            return true;
        } else {
            return false;
        }
    }
}
