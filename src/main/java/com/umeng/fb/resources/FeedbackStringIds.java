package com.umeng.fb.resources;

import android.content.Context;

import com.umeng.common.ResourceLookup;

/**
 * Status texts of the feedback rows, resolved by name at run time like FeedbackResourceIds.
 */
public class FeedbackStringIds {

    private static int string(Context context, String name) {
        ResourceLookup.init(context);
        return ResourceLookup.getStringId(name);
    }

    public static int getSendingId(Context context) {
        return string(context, "UMFbList_ListItem_State_Sending");
    }

    public static int getFailId(Context context) {
        return string(context, "UMFbList_ListItem_State_Fail");
    }

    public static int getResendingId(Context context) {
        return string(context, "UMFbList_ListItem_State_Resending");
    }

    public static int getPureFailId(Context context) {
        return string(context, "UMFbList_ListItem_State_ReSend");
    }

    public static int getSendingTextId(Context context) {
        return string(context, "UMFb_Atom_State_Sending");
    }

    public static int getResendingTextId(Context context) {
        return string(context, "UMFb_Atom_State_Resend");
    }

    public static int getFailTextId(Context context) {
        return string(context, "UMFb_Atom_State_Fail");
    }
}
