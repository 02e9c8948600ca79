/*
 * Keeps an item's user-need flag in step with a checkbox. On a real change it updates the
 * in-memory item, passes a_2.a a string chosen by item type and ending in _check or _uncheck, and
 * marks or unmarks the item's id in BrowserDatabase.
 */
package com.norteren.browser.widget;

import android.widget.CompoundButton;
import com.norteren.browser.database.BrowserDatabase;
import com.umeng.a.a_2;

final class ChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AppBoxItemView holder;

	ChannelCheckListener(AppBoxItemView holder) {
		this.holder = holder;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		// When the flag already matches, nothing happens, so a repeated event for the same state
		// sends no string and writes nothing to the database.
		if (holder.item.isUserNeed() != flag) {
			holder.item.setUserNeed(flag);
			if (flag) {
				// Each of the seven listed type codes has its own string. Any other type sends no
				// string but is still marked in the database.
				switch (holder.item.getType()) {
				default: break;
				case 33:
					a_2.a(holder.context, "appedit_fun_check");
					break;
				case 34:
					a_2.a(holder.context, "appedit_news_check");
					break;
				case 31:
					a_2.a(holder.context, "appedit_sport_check");
					break;
				case 14:
					a_2.a(holder.context, "appedit_pic_check");
					break;
				case 35:
					a_2.a(holder.context, "appedit_fashion_check");
					break;
				case 36:
					a_2.a(holder.context, "appedit_it_check");
					break;
				case 29:
					a_2.a(holder.context, "appedit_mix_check");
					break;
				}
				BrowserDatabase.getInstance().markItemNeeded(holder.item.getId());
			} else {
				// Same type-to-string mapping as the checked branch, with the _uncheck suffix.
				// Unlisted types are still unmarked in the database.
				switch (holder.item.getType()) {
				default: break;
				case 33:
					a_2.a(holder.context, "appedit_fun_uncheck");
					break;
				case 34:
					a_2.a(holder.context, "appedit_news_uncheck");
					break;
				case 31:
					a_2.a(holder.context, "appedit_sport_uncheck");
					break;
				case 14:
					a_2.a(holder.context, "appedit_pic_uncheck");
					break;
				case 35:
					a_2.a(holder.context, "appedit_fashion_uncheck");
					break;
				case 36:
					a_2.a(holder.context, "appedit_it_uncheck");
					break;
				case 29:
					a_2.a(holder.context, "appedit_mix_uncheck");
					break;
				}
				BrowserDatabase.getInstance().unmarkItemNeeded(holder.item.getId());
			}
		}
	}
}
