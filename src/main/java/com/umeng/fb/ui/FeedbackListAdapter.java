package com.umeng.fb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.fb.Conversation;
import com.umeng.fb.ConversationType;
import com.umeng.fb.Reply;
import com.umeng.fb.ReplyType;
import com.umeng.fb.SendStatus;
import com.umeng.fb.resources.FeedbackDrawableIds;
import com.umeng.fb.resources.FeedbackResourceIds;
import com.umeng.fb.resources.FeedbackStringIds;
import com.umeng.fb.resources.FeedbackViewIds;
import com.umeng.fb.util.ConversationUtils;
import com.umeng.fb.util.FeedbackUtils;

import java.util.Collections;
import java.util.List;

/**
 * One row per conversation, in the order Collections.sort gives the list.
 */
public class FeedbackListAdapter extends BaseAdapter {

	List conversations;
	String defaultText = "";
	String TAG = "FeedbackListAdapter";
	LayoutInflater inflater;
	Context context;

	public FeedbackListAdapter(Context context, List conversations) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Sorts the caller's list in place. It must be modifiable and hold mutually comparable
		// elements, or sort throws.
		Collections.sort(conversations);
		this.conversations = conversations;
	}

	public ConversationType getItemType(int position) {
		return ((Conversation) conversations.get(position)).type;
	}

	@SuppressWarnings("unchecked")
	public void setConversations(List conversations) {
		// Sorts in place and swaps the list, but notifies no observers itself.
		Collections.sort(conversations);
		this.conversations = conversations;
	}

	public Conversation getConversation(int position) {
		return (Conversation) conversations.get(position);
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position; use getConversation for the item itself.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		ConversationViewHolder viewHolder = null;
		// A view with no holder in its tag cannot be reused, so it is treated like a missing view
		// and a fresh one is inflated.
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater.inflate(FeedbackResourceIds.getConversationsItemId(context), null);
			viewHolder = new ConversationViewHolder(this);
			viewHolder.unreadIcon = (ImageView) convertView.findViewById(FeedbackViewIds.getIconId(context));
			viewHolder.titleText = (TextView) convertView.findViewById(FeedbackViewIds.getTitleId(context));
			viewHolder.subtitleText = (TextView) convertView.findViewById(FeedbackViewIds.getSubtitleId(context));
			viewHolder.contentText = (TextView) convertView.findViewById(FeedbackViewIds.getContentId(context));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConversationViewHolder) convertView.getTag();
		}
		Conversation conversation = (Conversation) conversations.get(index);
		// The title always comes from the first reply, so every conversation must have one.
		Reply r = conversation.firstReply;
		String title = r.getDisplayText();
		String subTitle = null;
		String content = "";
		// Skipped for a single reply, where the last reply is also the first and is already the
		// title.
		if (conversation.replies.size() != 1 && conversation.lastReply.type == ReplyType.DevReply) {
			subTitle = conversation.lastReply.getDisplayText();
		}
		// For Normal, content stays empty when no reply is Sending, Fail or Resending.
		if (conversation.type == ConversationType.Normal) {
			// the most recent reply that is still pending decides the shown state
			for (int i = conversation.replies.size() - 1; i >= 0; i--) {
				SendStatus status = conversation.getReply(i).status;
				if (status == SendStatus.Sending) {
					content = context.getString(FeedbackStringIds.getSendingId(context));
					break;
				}
				if (status == SendStatus.Fail) {
					content = context.getString(FeedbackStringIds.getFailId(context));
					break;
				}
				if (status == SendStatus.Resending) {
					content = context.getString(FeedbackStringIds.getResendingId(context));
					break;
				}
			}
		} else if (conversation.type == ConversationType.PureFail) {
			content = context.getString(FeedbackStringIds.getPureFailId(context));
		} else if (conversation.type == ConversationType.PureSending) {
			content = context.getString(FeedbackStringIds.getSendingId(context));
		}
		String subContent = FeedbackUtils.getSummaryText(conversation.lastReply.content, context);

		viewHolder.titleText.setText(title);
		// Hidden when absent so a recycled row does not show a stale subtitle.
		if (subTitle == null) {
			viewHolder.subtitleText.setVisibility(View.GONE);
		} else {
			viewHolder.subtitleText.setVisibility(View.VISIBLE);
			viewHolder.subtitleText.setText(subTitle);
		}
		if (com.umeng.common.b.b.c(content)) {
			viewHolder.contentText.setText(subContent);
		} else {
			viewHolder.contentText.setText(content);
		}
		if (ConversationUtils.isUnread(context, conversation)) {
			viewHolder.unreadIcon.setVisibility(View.VISIBLE);
			viewHolder.unreadIcon.setBackgroundResource(FeedbackDrawableIds.getUnreadBackgroundId(context));
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
			// between read and unread.
			viewHolder.unreadIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

}
