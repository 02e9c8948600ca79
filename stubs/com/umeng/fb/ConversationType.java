// Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: a conversation's
// state. PureSending / PureFail: its only reply is the user's first one, being sent / not sent.
package com.umeng.fb;

public enum ConversationType {
    Normal, PureFail, PureSending
}
