package com.umeng.fb.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one FeedbackListAdapter row, kept in the row's tag.
 */
public class ConversationViewHolder {
	final FeedbackListAdapter adapter;
	ImageView unreadIcon;
	TextView titleText;
	TextView subtitleText;
	TextView contentText;

	ConversationViewHolder(FeedbackListAdapter adapter) {
		this.adapter = adapter;
	}
}
