/*
 * Resolves layout resource ids by fixed name through ResourceLookup for the feedback screens, the
 * conversation lists and the new-reply dialog, with each getter first initializing ResourceLookup
 * from the given Context.
 */
package com.umeng.fb.resources;

import android.content.Context;

import com.umeng.common.ResourceLookup;

public class FeedbackResourceIds {
    
    public static int getSendFeedbackId(Context context) {
        // Init runs in every getter, so each one can be called on its own and in any order.
        ResourceLookup.init(context);
        return ResourceLookup.getLayoutId("umeng_fb_send_feedback");
    }
    
    public static int getConversationsItemId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getLayoutId("umeng_fb_conversations_item");
    }
    
    public static int getConversationsId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getLayoutId("umeng_fb_conversations");
    }
    
    public static int getConversationId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getLayoutId("umeng_fb_conversation");
    }
    
    public static int getConversationItemId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getLayoutId("umeng_fb_conversation_item");
    }
    
    /**
     * Like the other getters, the name string must match a layout in the app's resources.
     */
    public static int getNewReplyAlertDialogId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getLayoutId("umeng_fb_new_reply_alert_dialog");
    }
}
