// Stand-in for the Umeng feedback SDK's entry point (com.umeng.fb.UMFeedbackService), which no
// registry serves: opens the conversation list.
package com.umeng.fb;

import android.app.Activity;
import android.content.Intent;

public class UMFeedbackService {
    public static void openUmengFeedbackSDK(Activity activity) {
        activity.startActivity(new Intent(activity, ConversationListActivity.class));
    }
}
