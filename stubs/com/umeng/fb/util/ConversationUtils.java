// Stand-in for the Umeng feedback SDK's helpers (com.umeng.fb.util), which no registry serves. A
// conversation is unread while its last reply is the developer's and newer than its last reading.
package com.umeng.fb.util;

import android.content.Context;

import com.umeng.fb.Conversation;
import com.umeng.fb.ReplyType;

public class ConversationUtils {
    private static final String PREFS = "umeng_feedback_read";

    public static boolean isUnread(Context context, Conversation conversation) {
        if (conversation.lastReply == null || conversation.lastReply.type != ReplyType.DevReply) {
            return false;
        }
        long read = context.getSharedPreferences(PREFS, 0).getLong(conversation.id, 0);
        return conversation.lastReply.getDatetime() > read;
    }

    public static void markRead(Context context, Conversation conversation) {
        if (conversation.lastReply != null) {
            context.getSharedPreferences(PREFS, 0).edit()
                    .putLong(conversation.id, conversation.lastReply.getDatetime()).commit();
        }
    }
}
