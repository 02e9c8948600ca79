package com.umeng.fb.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one FeedbackMessageAdapter row, kept in the row's tag.
 */
public class MessageViewHolder {
	final FeedbackMessageAdapter adapter;
	LinearLayout messageLayout;
	RelativeLayout bubbleLayout;
	TextView messageText;
	TextView statusText;
	View devIndicator;
	View userIndicator;

	MessageViewHolder(FeedbackMessageAdapter adapter) {
		this.adapter = adapter;
	}
}
