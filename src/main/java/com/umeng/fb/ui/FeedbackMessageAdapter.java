package com.umeng.fb.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.Conversation;
import com.umeng.fb.Reply;
import com.umeng.fb.ReplyType;
import com.umeng.fb.resources.FeedbackDrawableIds;
import com.umeng.fb.resources.FeedbackResourceIds;
import com.umeng.fb.resources.FeedbackStringIds;
import com.umeng.fb.resources.FeedbackViewIds;
import com.umeng.fb.util.FeedbackUtils;

/**
 * One row per reply of a single conversation. A null conversation shows as an empty list.
 */
public class FeedbackMessageAdapter extends BaseAdapter {
	String TAG = "FeedbackAdapter";
	Conversation conversation;
	LayoutInflater inflater;
	Context context;

	public FeedbackMessageAdapter(Context c, Conversation conversation) {
		this.context = c;
		this.conversation = conversation;
		inflater = LayoutInflater.from(c);
	}

	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	@Override
	public int getCount() {
		// Zero rows for a null conversation means getView is never asked for a row, so it can read
		// the conversation without a null check.
		return conversation == null ? 0 : conversation.replies.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position, not the Reply; callers needing the reply must go through the
		// conversation.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		MessageViewHolder viewHolder = null;
		// Rows are recycled. The holder is stored in the tag so the child lookups run only once
		// per inflated view.
		if (convertView == null) {
			convertView = inflater.inflate(FeedbackResourceIds.getConversationItemId(context), null);
			viewHolder = new MessageViewHolder(this);
			viewHolder.messageLayout = (LinearLayout) convertView.findViewById(FeedbackViewIds.getMessageLayoutId(context));
			viewHolder.bubbleLayout = (RelativeLayout) viewHolder.messageLayout.findViewById(FeedbackViewIds.getBubbleLayoutId(context));
			viewHolder.messageText = (TextView) viewHolder.messageLayout.findViewById(FeedbackViewIds.getTimeTextId(context));
			viewHolder.statusText = (TextView) viewHolder.messageLayout.findViewById(FeedbackViewIds.getStatusTextId(context));
			viewHolder.devIndicator = convertView.findViewById(FeedbackViewIds.getDevIndicatorId(context));
			viewHolder.userIndicator = convertView.findViewById(FeedbackViewIds.getUserIndicatorId(context));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		Reply reply = conversation.getReply(index);
		TextView statusText = viewHolder.statusText;
		// Every branch sets the status text, even to empty, so a recycled row never keeps the
		// previous reply's status.
		switch (reply.status) {
		case Sending:
			statusText.setText(context.getString(FeedbackStringIds.getSendingTextId(context)));
			statusText.setTextColor(Color.GRAY);
			break;
		case Resending:
			statusText.setText(context.getString(FeedbackStringIds.getResendingTextId(context)));
			statusText.setTextColor(Color.RED);
			break;
		case Fail:
			statusText.setText(context.getString(FeedbackStringIds.getFailTextId(context)));
			statusText.setTextColor(Color.RED);
			break;
		default:
			String status = FeedbackUtils.getStatusText(reply.content, context);
			if ("".equals(status) == false) {
				statusText.setText(status);
				statusText.setTextColor(Color.GRAY);
			} else {
				statusText.setText("");
			}
			break;
		}
		viewHolder.messageText.setText(reply.getDisplayText());
		// Both branches set gravity, background and both indicators, because a recycled view may
		// last have shown the other sender.
		if (reply.type == ReplyType.DevReply) {
			viewHolder.messageLayout.setGravity(Gravity.RIGHT);
			viewHolder.bubbleLayout.setBackgroundResource(FeedbackDrawableIds.getDevBubbleId(context));
			viewHolder.userIndicator.setVisibility(View.GONE);
			viewHolder.devIndicator.setVisibility(View.VISIBLE);
		} else {
			viewHolder.messageLayout.setGravity(Gravity.LEFT);
			viewHolder.bubbleLayout.setBackgroundResource(FeedbackDrawableIds.getUserBubbleId(context));
			viewHolder.userIndicator.setVisibility(View.VISIBLE);
			viewHolder.devIndicator.setVisibility(View.GONE);
		}
		return convertView;
	}

}
