// Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: one feedback thread,
// its replies in order. Conversations sort newest last reply first.
package com.umeng.fb;

import java.util.ArrayList;
import java.util.List;

public class Conversation implements Comparable {
    public String id;
    public ConversationType type = ConversationType.Normal;
    public Reply firstReply;
    public Reply lastReply;
    public List replies = new ArrayList();

    public Conversation(String id) {
        this.id = id;
    }

    public Reply getReply(int index) {
        return (Reply) replies.get(index);
    }

    public void addReply(Reply reply) {
        replies.add(reply);
        update();
    }

    /** Recomputes first, last reply and the type after a change. */
    public void update() {
        firstReply = replies.isEmpty() ? null : (Reply) replies.get(0);
        lastReply = replies.isEmpty() ? null : (Reply) replies.get(replies.size() - 1);
        type = ConversationType.Normal;
        if (replies.size() == 1 && firstReply.type == ReplyType.UserReply) {
            if (firstReply.status == SendStatus.Fail) {
                type = ConversationType.PureFail;
            } else if (firstReply.status == SendStatus.Sending || firstReply.status == SendStatus.Resending) {
                type = ConversationType.PureSending;
            }
        }
    }

    @Override
    public int compareTo(Object other) {
        long mine = lastReply == null ? 0 : lastReply.getDatetime();
        long theirs = ((Conversation) other).lastReply == null ? 0 : ((Conversation) other).lastReply.getDatetime();
        return mine > theirs ? -1 : (mine < theirs ? 1 : 0);
    }
}
