package com.umeng.fb.resources;

import android.content.Context;

import com.umeng.common.ResourceLookup;

/**
 * Drawables of the feedback rows, resolved by name at run time like FeedbackResourceIds.
 */
public class FeedbackDrawableIds {

    public static int getUnreadBackgroundId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getDrawableId("umeng_fb_point_new");
    }

    public static int getDevBubbleId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getDrawableId("umeng_fb_dev_bubble");
    }

    public static int getUserBubbleId(Context context) {
        ResourceLookup.init(context);
        return ResourceLookup.getDrawableId("umeng_fb_user_bubble");
    }
}
