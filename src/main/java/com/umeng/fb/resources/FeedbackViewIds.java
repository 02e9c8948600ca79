package com.umeng.fb.resources;

import android.content.Context;

import com.umeng.common.ResourceLookup;

/**
 * View ids of the feedback rows, resolved by name at run time like FeedbackResourceIds.
 */
public class FeedbackViewIds {

    private static int id(Context context, String name) {
        ResourceLookup.init(context);
        return ResourceLookup.getIdId(name);
    }

    public static int getIconId(Context context) {
        return id(context, "umeng_fb_new_reply_notifier");
    }

    public static int getTitleId(Context context) {
        return id(context, "umeng_fb_title");
    }

    public static int getSubtitleId(Context context) {
        return id(context, "umeng_fb_dev_reply");
    }

    public static int getContentId(Context context) {
        return id(context, "umeng_fb_content");
    }

    public static int getMessageLayoutId(Context context) {
        return id(context, "umeng_fb_atomLinearLayout");
    }

    public static int getBubbleLayoutId(Context context) {
        return id(context, "umeng_fb_bubble");
    }

    public static int getTimeTextId(Context context) {
        return id(context, "umeng_fb_stateOrTime");
    }

    public static int getStatusTextId(Context context) {
        return id(context, "umeng_fb_state_or_date");
    }

    public static int getDevIndicatorId(Context context) {
        return id(context, "umeng_fb_atom_left_margin");
    }

    public static int getUserIndicatorId(Context context) {
        return id(context, "umeng_fb_atom_right_margin");
    }
}
