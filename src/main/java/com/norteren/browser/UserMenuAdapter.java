/*
 * Supplies the rows of the user option menu as text items. Which label array is used depends on
 * whether the user's gender value equals "JK": if it does, hiddenViewIds, otherwise singleViewIds.
 */
package com.norteren.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norteren.browser.content.UserManager;

class UserMenuAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    JKUserActivity activity;

    public UserMenuAdapter(JKUserActivity activity) {
        this.activity = activity;

        inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    public int getCount() {
    	if (UserManager.getInstance().getUserInfo().getGender().equals("JK")) {
    		// getCount, getView and UserMenuItemClickListener must apply the same test, or
    		// positions would index the wrong array.
    		return activity.hiddenViewIds.length;
		} else {
			return activity.singleViewIds.length;
		}
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated anew; convertView is not reused.
        final View v = inflater.inflate(R.layout.user_menu_item, null);
        final TextView t = (TextView) v.findViewById(R.id.user_menu_item_text);
        if (UserManager.getInstance().getUserInfo().getGender().equals("JK")) {
            t.setText(activity.hiddenViewIds[position]);
		} else {
			t.setText(activity.singleViewIds[position]);
		}

        return v;
    }
}
