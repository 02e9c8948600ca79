/*
 * Lists one radio row per label in host.textSizeLabels, drawing each label at the size in
 * host.textSizeValues for the same position. checkedId marks the selected row and lastCheckedId
 * the previous one; both start at the given index, and TextSizeListener updates them.
 */
package com.norteren.browser.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norteren.browser.R;

final class TextSizeAdapter extends BaseAdapter{
	final TabManager host;
	public TextSizeAdapter(TabManager host, int textIndex) {
		super();
		this.host = host;
		this.checkedId = textIndex;
	    this.lastCheckedId = textIndex;
    }
	int checkedId = -1;
	int lastCheckedId = -1;
	
	@Override
    public final int getCount() {
	    return host.textSizeLabels.length;
    }

	@Override
    public final Object getItem(int position) {
	    return null;
    }

	@Override
    public final long getItemId(int position) {
	    return 0;
    }

	@Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null) {
			convertView = LinearLayout.inflate(host.context, R.layout.setting_text_size_popupwindow_list_item, null);
			holder = new ViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.text_size_label);
			holder.radio = (RadioButton) convertView.findViewById(R.id.text_size_radio);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.label.setTextSize(host.textSizeValues[position]);
		// The radio's id is its position, which lets TextSizeListener find the previously checked
		// radio by lastCheckedId.
		holder.radio.setId(position);
		holder.radio.setText(host.textSizeLabels[position]);
		holder.radio.setOnCheckedChangeListener(new TextSizeListener(this, parent));
		// Re-binding fires the new listener, but it ignores these calls: an uncheck is skipped,
		// and checking the selected row matches lastCheckedId.
		if(position == checkedId) {
			holder.radio.setChecked(true);
		} else {
			holder.radio.setChecked(false);
		}
	    return convertView;
    }
}
