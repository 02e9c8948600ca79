// Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: who wrote a reply.
package com.umeng.fb;

public enum ReplyType {
    UserReply, DevReply
}
